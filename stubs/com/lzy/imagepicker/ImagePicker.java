// Stand-in for the lzy image picker 0.6.x (com.lzy.widget:imagepicker; not on Central): the shared
// picker, holding the loader that shows the pictures.
package com.lzy.imagepicker;

import com.lzy.imagepicker.c.a_2;

public final class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();

    private a_2 imageLoader;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(a_2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    public a_2 getImageLoader() {
        return imageLoader;
    }
}
