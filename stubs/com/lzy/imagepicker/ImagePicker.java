// Stand-in for the lzy image picker 0.6.x (com.lzy.widget:imagepicker; not on Central): the shared
// picker, holding the loader that shows the pictures, the choices its screens follow and the
// images picked so far. The setters keep the minified names their callers use: N = setShowCamera,
// C = setCrop, I = setMultiMode, L = setSelectLimit, J/K = setOutPutX/Y, F/E = setFocusWidth/Height,
// q = getSelectedImages, c = clear.
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.c.a_2;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

public final class ImagePicker {

    private static final ImagePicker INSTANCE = new ImagePicker();

    private a_2 imageLoader;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private int outPutX = 800;
    private int outPutY = 800;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(a_2 imageLoader) {
        this.imageLoader = imageLoader;
    }

    public a_2 getImageLoader() {
        return imageLoader;
    }

    public void N(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void C(boolean crop) {
        this.crop = crop;
    }

    public void I(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public void L(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void J(int outPutX) {
        this.outPutX = outPutX;
    }

    public void K(int outPutY) {
        this.outPutY = outPutY;
    }

    public void F(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void E(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public ArrayList<ImageItem> q() {
        return selectedImages;
    }

    /** Forgets the images picked so far. */
    public void c() {
        selectedImages.clear();
    }
}
