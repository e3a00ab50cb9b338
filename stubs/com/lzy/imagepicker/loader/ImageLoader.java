// Stand-in for the lzy image picker 0.6.x (com.lzy.widget:imagepicker; not on Central): the loader
// that shows a picture in the picker's grid and in its preview.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
