/*
 * An ImageView that draws its image and then fills its whole bounds with the current skin's
 * layer_gradual color on top as an overlay. Implementing SkinCompatSupportable lets the
 * skin-support library call applySkin on a skin change, which redraws so onDraw picks up the new
 * color.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jaltalor.jinantimes.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class SquareCircleImageView extends ImageView implements SkinCompatSupportable {
    int proportionNum = 4;
    int proportion = 3;
    Paint mPaint;

    public SquareCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
    }

    public SquareCircleImageView(Context context) {
        this(context, null);
    }

    public SquareCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is looked up on every draw rather than cached, which is why invalidate alone
        // is enough in applySkin.
        mPaint.setColor(SkinCompatResources.getColor(getContext(), R.color.layer_gradual));
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // Covers the full view rect, padding included, after super.onDraw, so it sits over the
        // image.
        canvas.drawRect(0,0,getWidth(),getHeight(),mPaint);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    @Override
    public void applySkin() {
        invalidate();
    }
}
