// Stand-in for the xzh ImagePicker module (com.xzh.imagepicker): the app supplies how a thumbnail
// is loaded.
package com.xzh.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void loadImage(ImageView imageView, String imagePath);
}
