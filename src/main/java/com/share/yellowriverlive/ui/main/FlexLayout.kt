/*
 * Arranges children in rows of columnCount views each, aligning every row by the mode that the
 * flexType attribute selects: a centred grid, spread to both edges, spaced around, or packed and
 * centred. onMeasure measures each child against one column's share of the width. It records each
 * row's vertical centre and total width in rowCenterYs and columnWidths. onLayout reads those two
 * lists back, so it depends on a measure pass over the same children. Children must carry
 * FlexLayoutParams, which the layout-params overrides enforce.
 */
package com.share.yellowriverlive.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.view.MarginLayoutParamsCompat
import android.util.AttributeSet
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import app.live.list.ListItemType
import app.live.list.ListItemType.FooterType
import app.live.list.ListItemType.HeaderType
import app.live.list.ListItemType.LoadingType
import app.live.list.ListItemType.TabsType
import com.share.yellowriverlive.R
import kotlin.math.max
import kotlin.math.min

@SuppressLint("ViewConstructor")
open class FlexLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    //行数每个子view的位置
    private val rowCenterYs = arrayListOf<Int>()

    //每一行子view宽度
    private val columnWidths = arrayListOf<Int>()

    //列数
    private var columnCount = 3

    //每一行是居中还是居左
    private var layoutMode: ListItemType = HeaderType

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FlexLayout)
        // columnCount comes from the columnsSize attribute and defaults to 3. It must be positive,
        // because onMeasure and the HeaderType layout divide by it.
        columnCount = array.getInt(R.styleable.FlexLayout_columnsSize, columnCount)
        // flexType defaults to 2, which is LoadingType. The values 0 to 3 map in order to Header,
        // Tabs, Loading and Footer, and any other value falls back to HeaderType.
        val flexType = array.getInt(R.styleable.FlexLayout_flexType, 2)
        layoutMode = when (flexType) {
            0 -> {
                HeaderType
            }
            1 -> {
                TabsType
            }
            2 -> {
                LoadingType
            }
            3 -> {
                FooterType
            }
            else -> {
                HeaderType
            }
        }
        // Recycling returns the TypedArray, so it has to come after every attribute read above.
        array.recycle()
    }

    override fun generateDefaultLayoutParams() = FlexLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    /**
     * Only FlexLayoutParams pass this check. Children added with other params are converted
     * through generateLayoutParams(ViewGroup.LayoutParams), which lets the casts in onMeasure and
     * onLayout succeed.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is FlexLayoutParams

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
        return FlexLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // onMeasure still records one empty row when there are no children, but there is nothing
        // to place.
        if (childCount == 0) return
        when (layoutMode) {
            HeaderType -> {
                // Each child is centred in its own grid cell, and margins are ignored. With
                // measuredWidth 300, no padding and 3 columns, the unit is 100, so index 4 (row 1,
                // column 1) gets midX 150.
                val columnUnitWidth = (measuredWidth - paddingStart - paddingEnd) / columnCount
                for (index in 0 until childCount) {
                    val childView = getChildAt(index)
                    val rowIndex = index / columnCount
                    val midX = (index % columnCount) * columnUnitWidth + columnUnitWidth / 2 + paddingStart
                    val midY = rowCenterYs[rowIndex]
                    val left = midX - childView.measuredWidth / 2
                    childView.layout(
                            left,
                            midY - childView.measuredHeight / 2,
                            left + childView.measuredWidth,
                            midY + childView.measuredHeight / 2
                    )
                }
            }
            TabsType -> {
                var x = 0
                var y = 0
                var paddingX = 0
                var rowIndex = -1
                for (index in 0 until childCount) {
                    val childView = getChildAt(index)
                    // The row changes every columnCount children, and rowIndex advances once per
                    // new row. This matches the rows counted in onMeasure.
                    if (index / columnCount != rowIndex) {
                        // copyCount gives the number of children in a short last row; full rows
                        // give 0, which is mapped back to columnCount. For example, with 3 columns
                        // and 7 children, row 2 gets min(9, 7) % 3 = 1. Inside this block, the
                        // local childCount shadows the view's child count.
                        rowIndex++
                        //排除最后一行的剩余元素个数
                        val copyCount = min((rowIndex + 1) * columnCount, childCount) % columnCount
                        //获取当前行元素个数
                        val childCount = if (copyCount == 0) columnCount else copyCount
                        //根据每行元素个数 计算中心点
                        paddingX = when (childCount) {
                            // This is the gap after each child. For n ≥ 3 it is the leftover width
                            // (measuredWidth minus the row width) divided by n − 1. For example,
                            // width 300, row 240 and 3 children gives 30, so the row touches both
                            // edges. A lone child gets -1, which has no effect because no child
                            // follows it.
                            1 -> {
                                -1
                            }
                            // With two children the whole leftover becomes a single gap, so the
                            // second child's end margin lands on measuredWidth.
                            2 -> {
                                (measuredWidth - columnWidths[rowIndex])
                            }
                            else -> {
                                (measuredWidth - columnWidths[rowIndex]) / (childCount - 1)
                            }
                        }
                        // x restarts at 0 on every row, so positions count from the view's left
                        // edge.
                        y = rowCenterYs[rowIndex]
                        x = 0
                    }
                    val left = x + MarginLayoutParamsCompat.getMarginStart(childView.layoutParams as ViewGroup.MarginLayoutParams)
                    childView.layout(
                            left,
                            y - childView.measuredHeight / 2,
                            left + childView.measuredWidth,
                            y + childView.measuredHeight / 2
                    )
                    // The next child starts after this child's end margin plus the row gap.
                    x = (left + childView.measuredWidth + MarginLayoutParamsCompat.getMarginEnd(childView.layoutParams as ViewGroup.MarginLayoutParams) + paddingX)
                }
            }
            LoadingType -> {
                var x = 0
                var y = 0
                var paddingX = 0
                var rowIndex = -1
                for (index in 0 until childCount) {
                    val childView = getChildAt(index)
                    if (index / columnCount != rowIndex) {
                        rowIndex++
                        //排除最后一行的剩余元素个数
                        val copyCount = min((rowIndex + 1) * columnCount, childCount) % columnCount
                        //获取当前行元素个数
                        val childCount = if (copyCount == 0) columnCount else copyCount
                        // Each child gets half of its share of the leftover on each side. For
                        // example, width 300, row 240 and 3 children gives 60 / 3 / 2 = 10: 10 at
                        // each edge and 20 between neighbours.
                        paddingX = (measuredWidth - columnWidths[rowIndex]) / childCount / 2

                        y = rowCenterYs[rowIndex]
                        x = 0
                    }

                    val left = x + MarginLayoutParamsCompat.getMarginStart(childView.layoutParams as ViewGroup.MarginLayoutParams) + paddingX
                    childView.layout(
                            left,
                            y - childView.measuredHeight / 2,
                            left + childView.measuredWidth,
                            y + childView.measuredHeight / 2
                    )
                    // Adding paddingX here and again before the next child's start margin is what
                    // doubles the gap between neighbours.
                    x = (left + childView.measuredWidth + MarginLayoutParamsCompat.getMarginEnd(childView.layoutParams as ViewGroup.MarginLayoutParams) + paddingX)
                }
            }
            FooterType -> {
                var x = 0
                var y = 0
                var rowIndex = -1
                for (index in 0 until childCount) {
                    val childView = getChildAt(index)
                    if (index / columnCount != rowIndex) {
                        // The packed row is centred by starting at half the leftover width. For
                        // example, width 300 and row 240 start at 30.
                        rowIndex++
                        x = (measuredWidth - columnWidths[rowIndex]) / 2
                        y = rowCenterYs[rowIndex]
                    }
                    val left = x + MarginLayoutParamsCompat.getMarginStart(childView.layoutParams as ViewGroup.MarginLayoutParams)
                    childView.layout(
                            left,
                            y - childView.measuredHeight / 2,
                            left + childView.measuredWidth,
                            y + childView.measuredHeight / 2
                    )
                    // Children sit margin to margin, with no extra gap.
                    x = (left + childView.measuredWidth + MarginLayoutParamsCompat.getMarginEnd(childView.layoutParams as ViewGroup.MarginLayoutParams))
                }
            }
        }

    }

    /**
     * Each child is measured against a single column of the content width. Running width and
     * height totals are kept per row, and a row is closed when the index crosses into the next
     * row. The finished rows give the content size used for this view's own dimensions.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        rowCenterYs.clear()
        columnWidths.clear()
        val columnUnitWidth = (MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd) / columnCount
        // The available height is the whole content height, not a per-row share.
        val columnUnitHeight = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        var lastLeft = 0
        var lastTop = 0
        //已完成各行的累计高度
        var lastBottom = 0
        var contentMW = 0
        var row = 0
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            val lp = childView.layoutParams as FlexLayoutParams
            val childParams = childView.layoutParams as FlexLayoutParams

            // Margins are subtracted from the available size before the child spec is resolved; a
            // negative result becomes 0 there.
            val childWidthMeasureSpec = resolveChildMeasureSpec(widthMeasureSpec, childParams.width, columnUnitWidth - childParams.marginStart - childParams.marginEnd)
            val childHeightMeasureSpec = resolveChildMeasureSpec(heightMeasureSpec, childParams.height, columnUnitHeight - childParams.topMargin - childParams.bottomMargin)

            childView.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            // Within a row, the widths plus margins are summed and the tallest child, margins
            // included, is kept.
            if (index / columnCount == row) {
                lastLeft += childView.measuredWidth + lp.marginStart + lp.marginEnd
                lastTop = max(childView.measuredHeight + lp.topMargin + lp.bottomMargin, lastTop)
            } else {
                // A row's centre is paddingTop plus the heights of the rows above plus half its
                // own height. For example, rows of 40 and 60 with paddingTop 8 give centres 28 and
                // 78.
                rowCenterYs.add(row, paddingTop + lastTop / 2 + lastBottom)
                columnWidths.add(row, lastLeft)
                contentMW = max(lastLeft, contentMW)
                lastLeft = childView.measuredWidth + lp.marginStart + lp.marginEnd
                // lastBottom has to absorb the finished row's height before lastTop is reset for
                // the new row.
                lastBottom += lastTop
                row++
                lastTop = childView.measuredHeight + lp.topMargin + lp.bottomMargin
            }
        }

        // The last row is recorded here because no later child triggers the else branch. With no
        // children, this adds one row of width 0.
        columnWidths.add(row, lastLeft)
        contentMW = max(lastLeft, contentMW)
        rowCenterYs.add(row, paddingTop + lastTop / 2 + lastBottom)
        var contentMH = lastBottom + lastTop
        // The width never falls below the spec size, even when the rows are narrower.
        setMeasuredDimension(
                max(contentMW, MeasureSpec.getSize(widthMeasureSpec)),
                when (MeasureSpec.getMode(heightMeasureSpec)) {
                    // In EXACTLY mode the spec size wins, whatever this view's own height param
                    // is.
                    MeasureSpec.EXACTLY -> {
                        when (layoutParams.height) {
                            LayoutParams.MATCH_PARENT -> MeasureSpec.getSize(heightMeasureSpec)
                            LayoutParams.WRAP_CONTENT -> MeasureSpec.getSize(heightMeasureSpec)
                            else -> MeasureSpec.getSize(heightMeasureSpec)
                        }
                    }

                    // In AT_MOST mode this view's own height param decides. Wrap content gives the
                    // content plus padding, capped at the spec size; a fixed height is taken as
                    // is, even if it is larger.
                    MeasureSpec.AT_MOST -> {
                        when (layoutParams.height) {
                            LayoutParams.MATCH_PARENT -> MeasureSpec.getSize(heightMeasureSpec)
                            LayoutParams.WRAP_CONTENT -> min(
                                    MeasureSpec.getSize(heightMeasureSpec),
                                    contentMH + paddingTop + paddingBottom
                            )
                            else -> layoutParams.height
                        }
                    }
                    else -> {
                        // In UNSPECIFIED mode, match and wrap both give the content plus padding.
                        when (layoutParams.height) {
                            LayoutParams.MATCH_PARENT -> contentMH + paddingTop + paddingBottom
                            LayoutParams.WRAP_CONTENT -> contentMH + paddingTop + paddingBottom
                            else -> layoutParams.height
                        }
                    }
                }
        )

    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return FlexLayoutParams(layoutParams)
    }

    /**
     * Turns the parent spec, the child's size param and the space left into a child spec. Fixed
     * sizes become EXACTLY, wrap content becomes AT_MOST the space (or UNSPECIFIED 0 when the
     * parent is unspecified), and match parent becomes EXACTLY the space. Other negative params
     * keep the parent's mode with the clamped space.
     */
    private fun resolveChildMeasureSpec(spec: Int, dimension: Int, size: Int): Int {
        var resultSpec = MeasureSpec.getMode(spec)
        var resultSize = size.coerceAtLeast(0)
        when (resultSpec) {
            EXACTLY -> {
                if (dimension >= 0) {
                    resultSize = dimension
                    resultSpec = EXACTLY
                } else {
                    when (dimension) {
                        LayoutParams.WRAP_CONTENT -> {
                            resultSpec = AT_MOST
                        }
                        LayoutParams.MATCH_PARENT -> {
                            resultSpec = EXACTLY
                        }
                    }
                }
            }
            AT_MOST -> {
                if (dimension >= 0) {
                    // A fixed size is cut down to the space. For example, space 100 with width 150
                    // gives EXACTLY 100.
                    resultSize = resultSize.coerceAtMost(dimension)
                    resultSpec = EXACTLY
                } else {
                    when (dimension) {
                        LayoutParams.WRAP_CONTENT -> {
                            resultSpec = AT_MOST
                        }
                        LayoutParams.MATCH_PARENT -> {
                            // Under an AT_MOST parent, match parent still becomes EXACTLY the full
                            // space.
                            resultSpec = EXACTLY
                        }
                    }
                }
            }
            UNSPECIFIED -> {
                if (dimension >= 0) {
                    resultSize = dimension
                    resultSpec = EXACTLY
                } else {
                    when (dimension) {
                        LayoutParams.WRAP_CONTENT -> {
                            // With an unspecified parent, wrap and match both leave the child
                            // unconstrained with size 0.
                            resultSpec = UNSPECIFIED
                            resultSize = 0
                        }
                        LayoutParams.MATCH_PARENT -> {
                            resultSpec = UNSPECIFIED
                            resultSize = 0
                        }
                    }
                }
            }
        }
        return makeMeasureSpec(resultSize, resultSpec)
    }
}
