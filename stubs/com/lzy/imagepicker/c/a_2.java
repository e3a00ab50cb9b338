// Stand-in for the lzy image picker 0.6.x (com.lzy.widget:imagepicker; not on Central), under the
// minified names its callers use: loader.ImageLoader (b = displayImage, e = displayImagePreview).
package com.lzy.imagepicker.c;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface a_2 extends Serializable {
    void b(Activity activity, String path, ImageView imageView, int width, int height);

    void e(Activity activity, String path, ImageView imageView, int width, int height);

    /** displayImage, the name its callers use for b. */
    default void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        b(activity, path, imageView, width, height);
    }
}
