/*
 * Lays out up to any number of children as a uniform grid whose shape depends on the child count.
 * One child fills the width at its own height. Two or four children form a 4:3 grid of two
 * columns, and any other count forms a 16:9 grid of three columns. onMeasure chooses the columns
 * and ratio and sizes every child exactly. onLayout then flows the children left to right,
 * wrapping when the next gap would pass the measured width, which reproduces that grid.
 */
package com.share.yellowriverlive.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.share.yellowriverlive.R
import kotlin.LazyThreadSafetyMode.NONE

@SuppressLint("ViewConstructor")
class FlowLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    //列数
    private var columnCount = 1
    /**
     * This is the width-to-height ratio of grid cells, set in each onMeasure. It is -1 for the
     * single-column case, where it is not read.
     */
    private var aspectRatio = -1F
    /**
     * Both gaps come from the same dimension resource, truncated to Int. They are read on first
     * use.
     */
    private val verticalPadding by lazy(NONE) { resources.getDimension(R.dimen.live_m_dp_10).toInt() }
    private val horizontalPadding by lazy(NONE) { resources.getDimension(R.dimen.live_m_dp_10).toInt() }
    private val viewList = arrayListOf<View>()

    private val unitPaddingHorizontal: Int
        get() {
            return horizontalPadding
        }
    private val unitPaddingVertical: Int
        get() {
            return verticalPadding
        }

    /**
     * By default a child spans the width and wraps its height.
     */
    override fun generateDefaultLayoutParams() = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        val limitWidth = measuredWidth
        var x = 0//实时记录子view的left
        var y = 0//实时记录子view的top
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            val right = x + childView.measuredWidth
            val bottom = y + childView.measuredHeight
            childView.layout(x, y, right, bottom)
            // The wrap test uses the child just placed. With width 300, a gap of 10 and cells 93
            // wide, the third child ends at 299 and 309 > 300, so the next child starts a new row.
            if ((right + unitPaddingHorizontal) > limitWidth) {
                //如果下一个子view放不下就换行
                x = 0
                // The row step uses this child's height; in the grid every child shares one
                // height.
                y += unitPaddingVertical + childView.measuredHeight
            } else {
                //放的下就加宽度
                x += unitPaddingHorizontal + childView.measuredWidth
            }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The row count is the ceiling of count / 3, except that 4 children make 2 rows. For
        // example, 5 gives 2 and 7 gives 3.
        val row =
                if (childCount == 0) 0
                else
                    when (childCount) {
                        1, 2, 3 -> 1
                        4 -> 2
                        else -> if (childCount % 3 == 0) childCount / 3 else childCount / 3 + 1
                    }
        if (row == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        // One child gives one column; 2 or 4 give two 4:3 columns; every other count gives three
        // 16:9 columns.
        when (childCount) {
            1 -> {
                this.columnCount = 1
                this.aspectRatio = -1F
            }
            2, 4 -> {
                this.columnCount = 2
                this.aspectRatio = 4F / 3F
            }
            else -> {
                this.columnCount = 3
                this.aspectRatio = 16F / 9F
            }
        }
        // columnCount is 1 only when there is exactly one child, so this loop runs once.
        if (columnCount == 1) {
            // This mode is read from the height spec and drives the child's height spec.
            val widthMode =  MeasureSpec.getMode(heightMeasureSpec)
            var heightSize =  MeasureSpec.getSize(heightMeasureSpec)
            val widthSize =  MeasureSpec.getSize(widthMeasureSpec)
            for (index in 0 until childCount) {
                val childView = getChildAt(index)
                // Int.MIN_VALUE has the same bits as MeasureSpec.AT_MOST, so wrap content falls
                // through to AT_MOST at the parent's height.
                var childHeightMeasureSpec = Int.MIN_VALUE
                var childHeight = heightSize
                when (widthMode) {
                    MeasureSpec.EXACTLY -> {
                        when (childView.layoutParams.height) {
                            LayoutParams.WRAP_CONTENT -> {
                            }
                            LayoutParams.MATCH_PARENT -> {
                                childHeightMeasureSpec = MeasureSpec.EXACTLY
                            }
                            else -> {
                                childHeight = childView.layoutParams.height
                                childHeightMeasureSpec = MeasureSpec.EXACTLY
                            }
                        }
                    }
                    MeasureSpec.AT_MOST -> {
                        when (childView.layoutParams.height) {
                            LayoutParams.WRAP_CONTENT -> {
                            }
                            LayoutParams.MATCH_PARENT -> {
                                childHeightMeasureSpec = MeasureSpec.EXACTLY
                            }
                            else -> {
                                // The fixed child height replaces heightSize, and the line below
                                // then copies it into childHeight.
                                heightSize = childView.layoutParams.height
                                childHeightMeasureSpec = MeasureSpec.EXACTLY
                            }
                        }
                        childHeight = heightSize
                    }
                    else -> {
                        when (childView.layoutParams.height) {
                            LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT -> {
                                // The child is measured unconstrained, with the spec size only as
                                // a hint.
                                childHeightMeasureSpec = MeasureSpec.UNSPECIFIED
                            }
                            else -> {
                                childHeightMeasureSpec = MeasureSpec.EXACTLY
                                childHeight = childView.layoutParams.height
                            }
                        }
                    }
                }
                // The child gets the parent's width spec unchanged.
                childView.measure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(childHeight, childHeightMeasureSpec)
                )
                // This view takes the spec width and the child's measured height.
                setMeasuredDimension(
                        widthSize,
                        childView.measuredHeight
                )
            }
        }else{
            val width =  MeasureSpec.getSize(widthMeasureSpec)
            // The cell width is what remains after column gaps. For example, width 300, gap 10 and
            // 3 columns give 93, and a height of 93 / (16 / 9) ≈ 52.
            val childWidth =
                    (width - unitPaddingHorizontal * (columnCount - 1))/ columnCount
            val childHeight = (childWidth / aspectRatio).toInt()
            // The rows plus the gaps between them: 5 children at height 52 give 52 × 2 + 10 = 114.
            // The height spec is not consulted.
            val totalHeight = childHeight * row+ unitPaddingVertical * (row - 1)
            val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY)
            val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
            for (i in 0 until childCount) {
                // Every cell is forced to an exact size, whatever the child's own layout params
                // say.
                getChildAt(i).measure(childWidthMeasureSpec, childHeightMeasureSpec)
            }
            setMeasuredDimension(width, totalHeight)
        }
    }
}
