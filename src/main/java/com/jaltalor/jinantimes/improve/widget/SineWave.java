/*
 * Draws one horizontal sine line centered vertically, rebuilding the path on every draw from the
 * current value, limits and elapsed time. startAni records a start time and keeps the view
 * redrawing each frame through postInvalidateOnAnimation, with the phase offset growing by
 * mHorizontalSpeed pixels per second. stopAni only clears the flag, so the next draw uses offset
 * zero and schedules no further frame.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 随音量变化的正弦波：振幅为 value/maxValue(不小于 minAmplitude)乘以半高，
 * startAni() 后波形以 horizontalSpeed(像素/秒)向右移动，stopAni() 停止。
 */
public class SineWave extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mHorizontalSpeed = 270;
    private float mMinAmplitude = 0.23f;
    private int mMaxValue = 100;
    private int mValue;
    private boolean mAnimating;
    private long mStartTime;

    public SineWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFF4D8BF0);
    }

    public void setHorizontalSpeed(int horizontalSpeed) {
        mHorizontalSpeed = horizontalSpeed;
    }

    public void setMinAmplitude(float minAmplitude) {
        mMinAmplitude = minAmplitude;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
    }

    public void setValue(int value) {
        mValue = value;
        invalidate();
    }

    public void startAni() {
        mAnimating = true;
        mStartTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopAni() {
        mAnimating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float centerY = getHeight() / 2f;
        // A max of zero or less gives ratio 0, which the floor then raises to the minimum
        // amplitude.
        float ratio = mMaxValue > 0 ? (float) mValue / mMaxValue : 0;
        // Ratio is clamped to [minAmplitude, 1]; e.g. value 50 of 100 gives half of centerY, and
        // value 10 is raised to 0.23.
        float amplitude = Math.min(1f, Math.max(mMinAmplitude, ratio)) * centerY;
        // E.g. 2 s after startAni at 270 px/s, the wave has moved 540 px.
        float offset = mAnimating ? (SystemClock.uptimeMillis() - mStartTime) * mHorizontalSpeed / 1000f : 0;
        // 一个屏宽显示两个周期
        double k = 4 * Math.PI / Math.max(width, 1);
        // Points are placed every 2 px; at width 540 the period is 270 px, so the default speed
        // moves one period per second.
        mPath.reset();
        for (int x = 0; x <= width; x += 2) {
            // Subtracting the offset from x moves the crests to the right as time passes.
            float y = (float) (centerY + amplitude * Math.sin(k * (x - offset)));
            if (x == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        canvas.drawPath(mPath, mPaint);
        if (mAnimating) {
            // Keeps the frame loop going only while animating.
            postInvalidateOnAnimation();
        }
    }
}
