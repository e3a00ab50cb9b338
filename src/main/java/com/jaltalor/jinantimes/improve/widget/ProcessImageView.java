/*
 * Draws the image and, while progress is zero or more, a dark mask over the top part that is not
 * yet done, with the percentage centered on top.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 显示上传进度的图片：setProgress(0~100) 时未完成部分盖上半透明遮罩并显示百分比，-1 表示不显示进度。
 */
public class ProcessImageView extends AppCompatImageView {
    private final Paint mMaskPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1, like any other negative value, turns the overlay off.
     */
    private int mProgress = -1;

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x99000000);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress < 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The mask covers from the top down; e.g. height 200 and progress 30 mask 0 to 140. Values
        // above 100 clear the mask, but the text still shows the raw number.
        canvas.drawRect(0, 0, width, height * (100 - Math.min(mProgress, 100)) / 100f, mMaskPaint);
        // Subtracting half of descent plus ascent moves the baseline so the middle of the text
        // sits on the view's middle.
        canvas.drawText(mProgress + "%", width / 2f, height / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }
}
