/*
 * Arranges children in a grid whose shape depends on how many there are. A single child is
 * measured at full width from its own layout params, while two or more are forced into equal cells
 * of two or three columns with a fixed aspect ratio. onMeasure chooses the column count and ratio
 * and measures every child. onLayout then places children row by row from those measured sizes, so
 * it depends on a measure pass having run first.
 */
package com.share.yellowriverlive.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.share.yellowriverlive.R
import kotlin.LazyThreadSafetyMode

class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    private val unitVerticalPadding by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.live_m_dp_10).toInt()
    }

    private val unitHorizontalPadding by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimension(R.dimen.live_m_dp_6).toInt()
    }

    private val unitPaddingHorizontal: Int
        get() = unitHorizontalPadding
    private val unitPaddingVertical: Int
        get() = unitVerticalPadding

    private var columnCount = 1
    private var aspectRatio = -1F


    /**
     * Matches the column choice in onMeasure: 4 children form 2 rows of 2, 5 or 6 form 3 rows of
     * up to 2, and 7 or more use rows of 3; for example, 7 gives 7/3 + 1 = 3 rows.
     */
    private fun calcRowCount(): Int {
        return when (childCount) {
            0 -> 0
            1, 2, 3 -> {
                1
            }
            4 -> {
                2
            }
            5, 6 -> {
                3
            }
            else -> {
                if (childCount % 3 == 0) {
                    childCount / 3
                } else {
                    childCount / 3 + 1
                }
            }
        }
    }

    /**
     * Children added without params fill the width and wrap their height; the single-child branch
     * of onMeasure reads that height.
     */
    override fun generateDefaultLayoutParams(): LayoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

    /**
     * Padding and margins are not applied. A row ends once the child just placed plus one
     * horizontal gap would pass the measured width. Suppose the width is 300 and the gap 6px,
     * giving 147px cells: the first child ends at 147 and 153 <= 300, so the next child starts at
     * 153; that child ends at 300 and 306 > 300, so the following child drops one child height
     * plus the vertical gap, to x = 0.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var offsetX = 0
        var offsetY = 0
        val maxWidth = measuredWidth
        for (index in 0 until childCount) {
            val child: View = getChildAt(index)
            val right = offsetX + child.measuredWidth
            child.layout(offsetX, offsetY, right, offsetY + child.measuredHeight)
            if (right + unitPaddingHorizontal > maxWidth) {
                //new row!
                offsetY += child.measuredHeight + unitPaddingVertical
                offsetX = 0
            } else {
                offsetX += child.measuredWidth + unitPaddingHorizontal
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val rowCount = calcRowCount()
        // With no children the view measures as 0 x 0 and the column state is left unchanged.
        if (rowCount == 0) {
            setMeasuredDimension(0, 0)
            return
        }

        when (childCount) {
            1 -> {
                columnCount = 1
                aspectRatio = -1F
            }
            2, 4, 5, 6 -> {
                columnCount = 2
                aspectRatio = 4F / 3
            }
            else -> {
                columnCount = 3
                aspectRatio = 16F / 9
            }
        }

        // The single child gets the parent's width spec unchanged and a height spec built from its
        // layout height and the parent's height mode; the view then takes the full width size and
        // the child's measured height.
        if (columnCount == 1) {
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)

            for (i in 0 until childCount) {
                val child: View = getChildAt(i)
                when (heightMode) {
                    // With no height limit, match_parent and wrap_content both pass the parent
                    // size as an unbounded hint, while a fixed height is applied exactly.
                    MeasureSpec.UNSPECIFIED -> {
                        val layoutParamHeight = child.layoutParams.height
                        val heightInnerMode: Int
                        val childHeight: Int
                        when (layoutParamHeight) {
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT -> {
                                childHeight = heightSize
                                heightInnerMode = MeasureSpec.UNSPECIFIED
                            }
                            else -> {
                                childHeight = child.layoutParams.height
                                heightInnerMode = MeasureSpec.EXACTLY
                            }
                        }
                        child.measure(
                                widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, heightInnerMode)
                        )
                    }
                    MeasureSpec.EXACTLY -> {
                        val layoutParamHeight = child.layoutParams.height
                        val heightInnerMode: Int
                        val childHeight: Int
                        when (layoutParamHeight) {
                            LayoutParams.MATCH_PARENT -> {
                                childHeight = heightSize
                                heightInnerMode = MeasureSpec.EXACTLY
                            }
                            LayoutParams.WRAP_CONTENT -> {
                                childHeight = heightSize
                                heightInnerMode = MeasureSpec.AT_MOST
                            }
                            else -> {
                                childHeight = child.layoutParams.height
                                heightInnerMode = MeasureSpec.EXACTLY
                            }
                        }
                        child.measure(
                                widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, heightInnerMode)
                        )
                    }
                    MeasureSpec.AT_MOST -> {
                        // wrap_content, inner size must be capped.
                        var childHeight: Int
                        val layoutParamHeight = child.layoutParams.height
                        val heightInnerMode: Int

                        when (layoutParamHeight) {
                            LayoutParams.MATCH_PARENT -> {
                                childHeight = heightSize
                                heightInnerMode = MeasureSpec.EXACTLY
                            }
                            LayoutParams.WRAP_CONTENT -> {
                                childHeight = heightSize
                                heightInnerMode = MeasureSpec.AT_MOST
                            }
                            else -> {
                                childHeight = child.layoutParams.height
                                heightInnerMode = MeasureSpec.EXACTLY
                            }
                        }
                        child.measure(
                                widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, heightInnerMode)
                        )
                    }
                }
                setMeasuredDimension(widthSize, child.measuredHeight)
            }
        } else {
            val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
            // Width minus the gaps between columns, split evenly; for example, width 300, 3
            // columns and a 6px gap give (300 - 12) / 3 = 96.
            val unitWidth = (maxWidth - unitPaddingHorizontal * (columnCount - 1)) / columnCount
            // Truncated; 96 / (16/9) gives 54.
            val unitHeight = (unitWidth / aspectRatio).toInt()
            // Rows of cells plus the gaps between them; for example, 3 rows with a 10px gap give
            // 54 * 3 + 20 = 182. The incoming height spec is not consulted.
            val viewMaxWidth = unitHeight * rowCount + unitPaddingVertical * (rowCount - 1)
            // Every child is forced to the same exact cell size, whatever its layout params say.
            val withSpec = MeasureSpec.makeMeasureSpec(unitWidth, MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(unitHeight, MeasureSpec.EXACTLY)
            for (i in 0 until childCount) {

                val child: View = getChildAt(i)
                child.measure(withSpec, heightSpec)

            }
            setMeasuredDimension(maxWidth, viewMaxWidth)
        }
    }
}
