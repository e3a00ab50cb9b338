/*
 * Draws a 270-degree gray arc whose start angle is driven by a lazily built, endlessly repeating
 * animator, giving one full turn per second. mRunning records whether start was called, separately
 * from whether the animator runs. A start before the view is in a window only sets the flag, and
 * onAttachedToWindow starts the animator from it. Detaching cancels the animator but keeps the
 * flag, so reattaching resumes, while stop clears the flag and cancels.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的旋转圆弧：start() 开始转动，stop() 停止。
 */
public class Loading extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mDefaultSize;
    private float mAngle;
    private ValueAnimator mAnimator;
    /**
     * start() 之后为 true；只在显示于窗口中时转动
     */
    private boolean mRunning;

    public Loading(Context context) {
        this(context, null);
    }

    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 32dp default, e.g. 64 px at density 2, used when the parent does not impose a size.
        mDefaultSize = (int) (32 * density);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * density);
        mPaint.setColor(0xFF999999);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec), resolveSize(mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width is inset on each side so the stroke is not clipped; at density 2
        // the 6 px stroke gives a 3 px inset.
        float inset = mPaint.getStrokeWidth() / 2;
        // The arc is drawn in the top-left square whose side is the smaller dimension.
        float size = Math.min(getWidth(), getHeight());
        mRect.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(mRect, mAngle, 270, false, mPaint);
    }

    public void start() {
        mRunning = true;
        if (isAttachedToWindow()) {
            startAnimator();
        }
    }

    private void startAnimator() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0, 360);
            // 0 to 360 in 1000 ms with a linear interpolator gives a constant one turn per second.
            mAnimator.setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mAngle = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        // Skipping an animator that is already running keeps repeated start calls from restarting
        // the turn.
        if (!mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    public void stop() {
        mRunning = false;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            startAnimator();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
