// Stand-in for the lzy image picker 0.6.x (com.lzy.widget:imagepicker; not on Central): the shape of
// the crop frame, which is all its callers name.
package com.lzy.imagepicker.view;

public final class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
