/*
 * Draws a spinner of twelve dots on a circle, with graded sizes and opacities, and turns it by
 * redrawing the ring at a new angle. Styled attributes supply the size, color and cycle duration,
 * and updateCircleLayout derives each dot's radius, alpha and vertical offset from the size. A
 * repeating ValueAnimator writes a step from 0 to 12 into currentStep and invalidates, and onDraw
 * turns the whole ring by that many 30° steps. Attaching or becoming visible starts the animator,
 * while detaching or hiding cancels and discards it, so the next start builds a fresh one.
 */
package com.jaltalor.jinantimes.views.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.annotation.ColorInt
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.jaltalor.jinantimes.R

/**
 * 加载视图
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private var paint: Paint? = null
    private val radii = FloatArray(12)// 表示每个小圆点所在的半径
    private val alphas = IntArray(12)// 透明度
    private var size: Int = 0
    /**
     * Y of every dot's center before rotation; all dots share it and differ only by the canvas
     * angle they are drawn at.
     */
    private var centerY: Float = 0.toFloat()
    private var color: Int = 0
    private var duration = 0L
    private var currentStep: Int = 0
    private var animator: ValueAnimator? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView)
        size = typedArray.getDimension(2,
                context.resources.getDimensionPixelOffset(R.dimen.dp_100).toFloat()).toInt()
        // setSize and setColor run before paint exists, so setColor's paint?. call is skipped here
        // and the color reaches the Paint when it is built below.
        setSize(size)
        color = typedArray.getColor(0, Color.parseColor("#333333"))
        setColor(color)
        duration = typedArray.getInt(1, 1500).toLong()
        typedArray.recycle()
        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = this@LoadingView.color
        }
        updateCircleLayout()
    }


    /**
     * 圆圈布局
     */
    private fun updateCircleLayout() {
        // One unit is a 24th of the view's side. With size 100, space ≈ 4.17, so the largest dot
        // (index 10) has radius ≈ 8.33 and centerY ≈ 8.33, which puts it just touching the top
        // edge; the plain dots are half that radius at alpha 127.
        val space = size / 24f
        for (i in 0 until 12) {
            when (i) {
                7 -> {
                    radii[i] = 1.25f * space
                    alphas[i] = 178
                }
                8 -> {
                    radii[i] = 1.5f * space
                    alphas[i] = 204
                }
                9, 11 -> {
                    radii[i] = 1.75f * space
                    alphas[i] = 229
                }
                10 -> {
                    radii[i] = 2f * space
                    alphas[i] = 255
                }
                else -> {
                    radii[i] = space
                    alphas[i] = 127
                }
            }
        }
        centerY = space * 2
    }

    /**
     * 动画更新监听
     */
    private val updateListener = ValueAnimator.AnimatorUpdateListener { onAnimationUpdate(it) }
    private fun onAnimationUpdate(animation: ValueAnimator) {
        // The value is an Int because the animator is built with ofInt.
        currentStep = animation.animatedValue as Int
        invalidate()
    }

    /**
     * 初始化加载动画
     */
    fun startAnimation() {
        // Only one animator is kept; stopAnimation nulls it, so this either builds a new one or
        // starts an existing one that has not been started.
        if (animator == null) {
            // Values 0 to 11 give twelve 30° steps per cycle, and 12 at the very end draws the same as 0.
            // With the default 1500 ms, each step lasts about 125 ms.
            animator = ValueAnimator.ofInt(0, 12).apply {
                addUpdateListener(updateListener)
                duration = this@LoadingView.duration
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
            animator?.start()
        } else if (animator?.isStarted == false) {
            animator?.start()
        }
    }

    /**
     * 停止动画（移除所有监听器）
     */
    fun stopAnimation() {
        animator?.removeUpdateListener(updateListener)
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        // Dropping the reference after cancel makes the next startAnimation build a new animator
        // using the current duration.
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    /**
     * 绘制视图
     */
    override fun onDraw(canvas: Canvas) {
        if (size > 0) {
            // The first rotation sets the ring's phase, and each later 30° rotation moves to the
            // next slot, so dot i lands at (currentStep + i) × 30°; as currentStep grows, the
            // bright dot 10 moves one slot clockwise per step.
            canvas.rotate((currentStep * 30).toFloat(), size / 2f, size / 2f)
            for (i in 0 until 12) {
                paint?.alpha = alphas[i]
                canvas.drawCircle(size / 2f, centerY, radii[i], paint!!)
                canvas.rotate(30f, size / 2f, size / 2f)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The view is always a square of size pixels, whatever the parent's measure specs ask for.
        setMeasuredDimension(size, size)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    fun setColor(@ColorInt color: Int) {
        this.color = color
        paint?.color = color
        invalidate()
    }

    /**
     * 设置旋转尺寸
     */
    fun setSize(size: Int) {
        // Recomputes dot radii and offset from the new side length; onMeasure reports the new size
        // at the next measure pass.
        this.size = size
        updateCircleLayout()
        invalidate()
    }
}
