/*
 * Shows an image cut to the shape of a mask bitmap that a subclass supplies. Each draw opens an
 * offscreen layer, paints the drawable stretched to the view size, and then paints the mask with
 * DST_IN so only pixels where the mask is opaque remain. Restoring the layer then composites the
 * result onto the view. The mask comes from createMask on the first draw and is reused until its
 * bitmap is recycled.
 */
package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 遮罩图片
 * 效果:在onDraw的过程中,先绘制src的图片,再用createMask()返回的遮罩(dest)以DST_IN方式绘制,只保留两者的交集
 */

public abstract class MaskedImage extends AppCompatImageView {

    /**
     * Created lazily on the first draw. Filtering is off so the mask bitmap is not smoothed when
     * drawn.
     */
    private Paint maskPaint;
    //遮罩使用的混合模式
    private static final Xfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    /**
     * Reused across draws. It is rebuilt only when it is null or has been recycled.
     */
    private Bitmap cachedMask;

    public MaskedImage(Context context) {
        super(context);
    }

    public MaskedImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 绘制
     * saveLayer* 画布在内存中创建一块新的图层（layer）来画图，需开发者自己做好上下文管理（先保存后回滚
     * restoreToCount ---> cancas返回到之前save后的样子
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With no drawable the method returns before any drawing, including the super draw.
        if (drawable == null) {
            return;
        }

        try {
            if (maskPaint == null) {
                maskPaint = new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(maskXfermode);
            }

            //拷贝layer
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            // Bounds are reset on every draw, so the image always fills the whole view whatever
            // its scale type.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            if (cachedMask == null || cachedMask.isRecycled()) {
                cachedMask = createMask();
            }
            // Drawn at the origin without scaling, so only the part of the mask inside the view's
            // width and height affects the result.
            canvas.drawBitmap(cachedMask, 0, 0, maskPaint);
            canvas.restoreToCount(saveCount);
        } catch (Exception e) {
            new StringBuilder().append("Attempting to draw with recycled bitmap. View ID = ");
        }
    }

    /**
     * Called from onDraw on the first draw and again whenever the cached bitmap has been recycled.
     * Its alpha decides which pixels of the image stay visible.
     */
    public abstract Bitmap createMask();
}
