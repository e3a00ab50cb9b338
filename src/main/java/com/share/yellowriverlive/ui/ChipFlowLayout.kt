/*
 * Wraps visible children into rows, left to right or mirrored for right-to-left, with a 10dp gap
 * between chips and between rows. onMeasure runs the same wrapping pass as onLayout to find the
 * rightmost child edge and the bottom of the last child, then sizes the view from those values and
 * the measure modes. onLayout places children from their measured sizes, so it relies on a measure
 * pass having run first. Gone children take no space. singleLine is private and only init writes
 * it, setting it to false, so wrapping stays on.
 */
package com.share.yellowriverlive.ui

import android.content.Context
import android.support.v4.view.MarginLayoutParamsCompat
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

open class ChipFlowLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    private var verticalSpacing = 0
    private var horizontalSpacing = 0
    /**
     * When true, both wrap checks are skipped and every child stays on one row.
     */
    private var singleLine = true

    init {
        singleLine = false
        initDimensions()
    }

    /**
     * Converts 10dp to pixels for both gaps; for example, density 2.0 gives 20px, and toInt drops
     * any fraction.
     */
    fun initDimensions() {
        verticalSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics
        ).toInt()
        horizontalSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics
        ).toInt()
    }

    override fun onLayout(sizeChanged: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val childCount = childCount

        if (childCount == 0) {
            // do nothing.
            return
        }

        // Start and end padding are swapped by direction, so in RTL the start padding is
        // paddingRight.
        val isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        // child.layout takes coordinates relative to this view, so only the width is needed, not
        // the absolute left and right.
        val width = right - left
        val paddingStart = if (isRtl) {
            paddingRight
        } else {
            paddingLeft
        }
        val paddingEnd = if (isRtl) {
            paddingLeft
        } else {
            paddingRight
        }
        var offsetHorizontal = paddingStart
        var offsetVertical = paddingTop
        // bottom of the last laid out child; the next line starts below it
        var childBottom = paddingTop

        // The furthest start-relative edge a child may reach on the current row before it has to
        // wrap.
        val childRight = width - paddingEnd

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                // skip gone child.
                continue
            }

            val lp = child.layoutParams

            var marginStart = 0
            var marginEnd = 0
            // Other layout params count as zero margins; the compat getters resolve start and end
            // margins for the layout direction.
            if (lp is ViewGroup.MarginLayoutParams) {
                marginStart = MarginLayoutParamsCompat.getMarginStart(lp)
                marginEnd = MarginLayoutParamsCompat.getMarginEnd(lp)
            }

            var childStart = offsetHorizontal + marginStart
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // For example, with width 300, no padding, offset 260 and a child 50 wide: 260 + 50 >
            // 300, so the child moves to start padding on a new row below the previous child.
            if (!singleLine && childStart + childWidth > childRight) {
                // new line
                offsetVertical = childBottom + verticalSpacing
                offsetHorizontal = paddingStart

                childStart = offsetHorizontal + marginStart
            }

            val childEnd = childStart + childWidth
            childBottom = offsetVertical + childHeight

            // Mirrors the LTR span across the view width, e.g. span 0..50 with width 300 is laid
            // out at 250..300.
            if (isRtl) {
                child.layout(
                        width - childEnd, offsetVertical, width - childStart,
                        childBottom
                )
            } else {
                child.layout(
                        childStart, offsetVertical, childEnd,
                        childBottom
                )
            }

            // The gap after the last chip in a row is discarded when the next chip wraps, because
            // the offset resets to start padding.
            offsetHorizontal += marginStart + marginEnd + childWidth + horizontalSpacing
        }
    }

    /**
     * Children are measured with this view's own specs, so padding is not subtracted from the
     * space a child may take.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizeWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val modeWidth = View.MeasureSpec.getMode(widthMeasureSpec)

        val sizeHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val modeHeight = View.MeasureSpec.getMode(heightMeasureSpec)

        // An UNSPECIFIED width gives no wrap limit, so all children stay on the first row.
        val sizeLimitWidth = if (modeWidth == View.MeasureSpec.AT_MOST || modeWidth == View.MeasureSpec.EXACTLY) {
            sizeWidth
        } else {
            Int.MAX_VALUE
        }

        val paddingStart = paddingLeft
        val paddingTop = paddingTop
        val childRight = sizeLimitWidth - paddingRight

        var offsetLeft = paddingStart
        var offsetTop = paddingTop
        // bottom of the last measured child; the next line starts below it
        var childBottom = paddingTop

        var maxChildRight = 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) {
                // skip gone child.
                continue
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val lp = child.layoutParams

            var marginStart = 0
            var marginEnd = 0
            // Left and right margins are read as they are here, not resolved as start and end
            // margins.
            if (lp is ViewGroup.MarginLayoutParams) {
                marginStart += lp.leftMargin
                marginEnd += lp.rightMargin
            }

            // For example, with a limit of 300, offset 240 and a child 80 wide with no margin: 320
            // > 300, so the row restarts at left padding.
            if (offsetLeft + marginStart + child.measuredWidth > childRight && !singleLine) {
                // offset to a new line.
                offsetLeft = paddingStart
                offsetTop = childBottom + verticalSpacing
            }

            offsetLeft += marginStart

            val childRight = offsetLeft + child.measuredWidth
            childBottom = offsetTop + child.measuredHeight

            if (childRight > maxChildRight) {
                maxChildRight = childRight
            }

            // The next child starts after this child's right margin plus the horizontal gap.
            offsetLeft = childRight + marginEnd + horizontalSpacing
        }

        // maxChildRight includes left padding but not right padding, so right padding is added.
        // AT_MOST caps it at the given size.
        val measuredWidth = when (modeWidth) {
            View.MeasureSpec.AT_MOST -> {
                Math.min(maxChildRight + paddingRight, sizeWidth)
            }
            View.MeasureSpec.EXACTLY -> {
                sizeWidth
            }
            else -> {
                maxChildRight + paddingRight
            }
        }

        // childBottom already includes top padding; bottom padding is not added to the height.
        val contentHeight = childBottom
        val measuredHeight = when (modeHeight) {
            // AT_MOST caps the content height at the given size; for example, content 400 with a
            // limit of 300 measures as 300.
            View.MeasureSpec.AT_MOST -> {
                Math.min(contentHeight, sizeHeight)
            }
            View.MeasureSpec.EXACTLY -> {
                sizeHeight
            }
            else -> {
                contentHeight
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

}
