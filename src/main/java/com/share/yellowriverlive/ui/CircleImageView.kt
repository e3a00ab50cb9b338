/*
 * Image view that clips its drawing to a rounded rectangle whose radius comes from the live_m_dp_6
 * dimension resource, and that can derive its height from its width. onSizeChanged rebuilds the
 * clip path for the new bounds, and onDraw applies it around the normal image drawing.
 */
package com.share.yellowriverlive.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.share.yellowriverlive.R
import kotlin.LazyThreadSafetyMode

class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val cornerRadius = lazy(LazyThreadSafetyMode.NONE) { resources.getDimension(R.dimen.live_m_dp_6) }
    private val clipPath = Path()

    /**
     * Width divided by height; Float.MIN_VALUE leaves measuring to the image view. For example,
     * 1.5 with a width of 300 gives a height of 200.
     */
    var fixRatio: Float = Float.MIN_VALUE
    private val radius: Float
        get() = cornerRadius.value

    override fun onDraw(canvas: Canvas?) {
        // Saving before the clip and restoring after it keeps the clip from reaching anything
        // drawn later on this canvas.
        canvas?.save()
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
        canvas?.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fixRatio == Float.MIN_VALUE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Only the width size is used; both spec modes and the height spec are ignored.
            val fixSize = MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(fixSize, (fixSize / fixRatio).toInt())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        clipPath.addRoundRect(
            0F, 0F, w.toFloat(), h.toFloat(),
            radius, radius,
            Path.Direction.CCW
        )
    }
}
