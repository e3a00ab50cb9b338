/*
 * Clips an image view to a circle or a rounded outline before the image is drawn. shapeType and
 * cornerRadius come from attributes, and onDraw rebuilds the reused path every frame from the
 * current measured size, clips the canvas to it, then lets AppCompatImageView draw inside the
 * clip. Type 1 on a square view gives a circle; other cases round two or four corners with
 * quadratic curves, and a zero radius skips clipping.
 */
package com.jaltalor.jinantimes.views.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.jaltalor.jinantimes.R

/**
 * 圆角imageView
 */
class RoundsImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : AppCompatImageView(context, attrs) {

    private var shapeType = 1
    private val path = Path()
    private var cornerRadius = 0F

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundsImageView).apply {
            shapeType = getInt(1, 1)
            cornerRadius = getDimensionPixelOffset(0,
                    0).toFloat()
            recycle()
        }
    }


    /**
     * 绘制
     */
    override fun onDraw(canvas: Canvas?) {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // 类型1且宽高相等时裁剪为圆形
        if (shapeType == 1 && width == height) {
            // reset drops the contour from the previous frame, since the same Path instance is
            // reused on every draw.
            path.reset()
            path.addCircle(width / 2, height / 2, width / 2, Path.Direction.CCW)
            canvas?.clipPath(path)
        } else {
            // A zero radius means no clip at all, including type 1 on a non-square view.
            if (cornerRadius == 0F) {
                return super.onDraw(canvas)
            }

            path.reset()
            // Type 1 on a non-square view with a radius reaches the else branch and gets all four
            // corners rounded.
            when (shapeType) {
                // 上方两角为圆角
                3 -> {
                    // Each quadTo uses the sharp corner as its control point, so the curve runs
                    // from one radius away on one side to one radius away on the other. With width
                    // 200, height 100 and radius 10 it traces (0,10), curves to (10,0), goes
                    // straight to (190,0), curves to (200,10), then keeps square corners at the
                    // bottom.
                    path.moveTo(0f, cornerRadius)
                    path.quadTo(0f, 0f, cornerRadius, 0f)
                    path.lineTo(width - cornerRadius, 0F)
                    path.quadTo(width, 0f, width, cornerRadius)
                    path.lineTo(width, height)
                    path.lineTo(0f, height)
                    path.lineTo(0f, cornerRadius)
                }
                // 下方两角为圆角
                4 -> {
                    path.moveTo(0f, 0f)
                    path.lineTo(width, 0f)
                    path.lineTo(width, height - cornerRadius)
                    path.quadTo(width, height, width - cornerRadius, height)
                    path.lineTo(cornerRadius, height)
                    path.quadTo(0f, height, 0f, height - cornerRadius)
                    path.lineTo(0f, 0f)
                }
                // 左侧两角为圆角
                5 -> {
                    path.moveTo(0f, cornerRadius)
                    path.quadTo(0f, 0f, cornerRadius, 0f)
                    path.lineTo(width, 0f)
                    path.lineTo(width, height)
                    path.lineTo(cornerRadius, height)
                    path.quadTo(0f, height, 0f, height - cornerRadius)
                    path.lineTo(0f, cornerRadius)
                }
                // 右侧两角为圆角
                6 -> {
                    path.moveTo(0f, 0f)
                    path.lineTo(width - cornerRadius, 0f)
                    path.quadTo(width, 0f, width, cornerRadius)
                    path.lineTo(width, height - cornerRadius)
                    path.quadTo(width, height, width - cornerRadius, height)
                    path.lineTo(0f, height)
                    path.lineTo(0f, 0f)
                }
                // 四角均为圆角
                else -> {
                    path.moveTo(0f, cornerRadius)
                    path.quadTo(0f, 0f, cornerRadius, 0f)
                    path.lineTo(width - cornerRadius, 0f)
                    path.quadTo(width, 0f, width, cornerRadius)
                    path.lineTo(width, height - cornerRadius)
                    path.quadTo(width, height, width - cornerRadius, height)
                    path.lineTo(cornerRadius, height)
                    path.quadTo(0f, height, 0f, height - cornerRadius)
                }
            }
            // Clipping before super.onDraw keeps everything the image draws inside the path.
            canvas?.clipPath(path)
        }

        super.onDraw(canvas)
    }
}
