/*
 * Image view that sets its width to 16/9 of the height it is given and clips its drawing to a
 * rounded rectangle. onSizeChanged rebuilds the clip path for the new bounds, and onDraw applies
 * it. The radius comes from the live_m_dp_6 dimension resource and is loaded on first use.
 */
package com.share.yellowriverlive.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.share.yellowriverlive.R
import kotlin.LazyThreadSafetyMode

class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val cornerRadius = lazy(LazyThreadSafetyMode.NONE) { resources.getDimension(R.dimen.live_m_dp_6) }
    private val clipPath = Path()

    private val radius: Float
        get() = cornerRadius.value

    override fun onDraw(canvas: Canvas?) {
        canvas?.save()
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
        canvas?.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the height size is used and the width spec is ignored; for example, a height of 90
        // gives a width of 90 * 16 / 9 = 160, with integer division truncating.
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(height * 16 / 9, height)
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
