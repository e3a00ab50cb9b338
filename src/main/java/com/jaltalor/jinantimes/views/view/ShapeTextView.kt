/*
 * Text view whose GradientDrawable background and text color follow the selected state, and which
 * can also swap its text. The attribute constructor reads shape type, corner size and kind, four
 * colors and two texts, then calls setBackgroundColors and setTextColors to build ColorStateLists
 * keyed on state_selected. setCorner, setCornerType and setType only store values, which take
 * effect at the next setBackgroundColors call. setSelected switches between normalText and
 * selectedText when both are set.
 */
package com.jaltalor.jinantimes.views.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import com.blankj.utilcode.util.ConvertUtils
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.views.JaltalorTextView

/**
 * 可变形的textView
 */
open class ShapeTextView : JaltalorTextView {

    private var type: Int? = null// 类型
    private var corner: Int? = null// dp
    private var cornerType: Int? = null// 圆角类型
    private var colorNormal: Int? = null// 默认颜色
    private var colorSelected: Int? = null// 选中状态的颜色
    private var textColorNormal: Int? = null// 默认状态的字体颜色
    private var textColorSelected: Int? = null// 选中状态的字体颜色
    private var normalText: String? = null// 正常状态的文字
    private var selectedText: String? = null// 选中状态的文字

    constructor(context: Context) : super(context, null)
    /**
     * Each color falls back to black when its attribute is missing; the two texts stay null if
     * absent.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView).apply {
            type = getInt(0, 1)
            corner = getInt(1, 0)
            cornerType = getInt(2, 0)
            colorNormal = getColor(3, Color.BLACK)
            colorSelected = getColor(6, Color.BLACK)
            textColorNormal = getColor(5, Color.BLACK)
            textColorSelected = getColor(8, Color.BLACK)
            normalText = getString(4)
            selectedText = getString(7)
            recycle()
        }

        // 设置形状
        setBackgroundColors(colorNormal!!, colorSelected!!)
        // 设置字体颜色
        setTextColors(textColorNormal!!, textColorSelected!!)

        // 设置文字
        if (!TextUtils.isEmpty(normalText)) {
            text = normalText
        }
    }

    /**
     * 设置背景颜色
     */
    fun setBackgroundColors(normalColor: Int, selectedColor: Int) {
        val idSelected = android.R.attr.state_selected
        // ColorStateList uses the first state set that matches, so not-selected maps to
        // normalColor and selected maps to selectedColor.
        val states = arrayOf(intArrayOf(-idSelected), intArrayOf(idSelected))

        val gradientDrawable = GradientDrawable()
        // Type 1 fills the shape with the state colors; any other type draws only a 1 dp outline
        // in those colors.
        if (type != 1) {
            // 空心
            gradientDrawable.setStroke(context.resources.getDimensionPixelSize(R.dimen.dp_1),
                    ColorStateList(states, intArrayOf(normalColor, selectedColor)))
        } else {
            // 实心
            gradientDrawable.setColor(ColorStateList(states, intArrayOf(normalColor, selectedColor)))
        }

        // 圆角状态
        val radius = ConvertUtils.dp2px(corner!!.toFloat()).toFloat()

        // corner is in dp, and dp2px converts it, so corner 4 on a density-2 screen gives 8 px.
        // cornerRadii takes x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // The default rounds all four corners, cornerType 1 to 4 round one corner (top-left,
        // top-right, bottom-left, bottom-right), and 5 to 8 round the top, bottom, left or right
        // pair.
        var radiusArray = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        when (cornerType) {
            1 -> {
                radiusArray = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, 0f, 0f)
            }
            2 -> {
                radiusArray = floatArrayOf(0f, 0f, radius, radius, 0f, 0f, 0f, 0f)
            }
            3 -> {
                radiusArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, radius, radius)
            }
            4 -> {
                radiusArray = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, 0f, 0f)
            }
            5 -> {
                radiusArray = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
            6 -> {
                radiusArray = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            }
            7 -> {
                radiusArray = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            }
            8 -> {
                radiusArray = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            }
        }

        gradientDrawable.cornerRadii = radiusArray

        setBackgroundDrawable(gradientDrawable)
    }

    /**
     * 设置文字颜色
     */
    fun setTextColors(normalColor: Int, selectedColor: Int) {
        val idSelected = android.R.attr.state_selected
        val states = arrayOf(intArrayOf(-idSelected), intArrayOf(idSelected))

        setTextColor(ColorStateList(states, intArrayOf(normalColor, selectedColor)))
    }

    /**
     * 设置圆角
     */
    fun setCorner(corner: Int) {
        // Only stored; the background keeps its old radius until setBackgroundColors runs again.
        this.corner = corner
    }

    /**
     * 设置圆角类型
     */
    fun setCornerType(type: Int) {
        // Only stored; applied the next time setBackgroundColors builds the drawable.
        this.cornerType = type
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // The text swaps only when both texts are non-empty; otherwise selection changes just the
        // colors through the state lists.
        if (!TextUtils.isEmpty(selectedText) && !TextUtils.isEmpty(normalText)) {

            text = if (selected) selectedText else normalText
        }
    }

    /**
     * 设置类型
     */
    fun setType(type: Int) {
        // Only stored; like setCorner, it is applied at the next setBackgroundColors call.
        this.type = type
    }

}
