// Stand-in for the lzy image picker 0.6.x (com.lzy.widget:imagepicker; not on Central): a picked
// image, by its file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
