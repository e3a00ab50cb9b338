/*
 * Cycles through a list of notices, one TextView per notice, inside a ViewFlipper. The init block
 * reads single-line mode, text size and color, alignment, flip interval and animation duration
 * from attributes, and after layout it builds slide-and-fade in/out animations sized to the
 * measured height. setNotices replaces every child with fresh TextViews from createItemView, wires
 * each one's click to onItemClickListener with its index, and starts flipping only when there is
 * more than one notice.
 */
package com.jaltalor.jinantimes.views.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.TextView
import android.widget.ViewFlipper
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.FontCache
import com.jaltalor.jinantimes.views.JaltalorTextView

/**
 * 滚动条
 */
class MarqueeView(context: Context?, attrs: AttributeSet?) : ViewFlipper(context, attrs) {

    // 单行
    private var singleLineFlag: Boolean = false

    private val inType = 1
    private val outType = 2

    private var textSize = 0F
    private var textColor = Color.WHITE
    private var gravity = Gravity.START or Gravity.CENTER_VERTICAL
    private var gravityType = 0


    // 公告
    private val notices: MutableList<String> = mutableListOf()


    /**
     * Builds one notice row: tag keeps the notice's index, text size is applied in pixels, and the
     * typeface is the title font when the type_face preference is 1 (its default), otherwise the
     * system default.
     */
    private fun createItemView(notice: String, position: Int): TextView {
        return JaltalorTextView(context).apply {
            gravity = this@MarqueeView.gravity
            text = notice
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@MarqueeView.textSize)
            setSingleLine(singleLineFlag)
            tag = position

            typeface = if (AppPrefs.getInt2("type_face", 1) == 1)
                FontCache.loadTypeface(context, FontCache.titleFontPath)
            else Typeface.DEFAULT
        }
    }

    interface OnItemClickListener2 {
        fun onItemClick(position: Int, textView: TextView)
    }

    var onItemClickListener: MarqueeView.OnItemClickListener2? = null

    private fun onItemClick(position: Int, textView: TextView, v: View) {
        onItemClickListener?.onItemClick(position, textView)
    }

    /**
     * @param notices 添加公告
     */
    fun setNotices(notices: List<String>) {
        // An empty list returns early, so the stored notices and children shown before stay in
        // place.
        if (notices.isEmpty()) return
        this.notices.apply {
            clear()
            addAll(notices)
        }

        removeAllViews()
        // Each click listener captures its own i, so a click reports that notice's position in the
        // given list.
        for (i in 0..notices.size -1) {
            // 新建一个item
            val textView = createItemView(notices[i], i)
            // 添加事件
            textView.setOnClickListener { onItemClick(i, textView, it) }
            // 添加
            addView(textView)
        }

        // 添加好之后进行判断
        if (notices.size > 1) startFlipping()
    }

    init {
        this.context.obtainStyledAttributes(attrs, R.styleable.MarqueeView).apply {

            // 获取是否是单行
            singleLineFlag = getBoolean(3,
                    false)
            // 获取动画时长
            val animationDuration = getInteger(0,
                    500).toLong()
            // 获取文字大小
            if (hasValue(5)) {
                textSize = getDimension(5, 14F)
            }

            // 获取文字颜色
            textColor = getColor(4, textColor)

            // 获取对齐方式
            gravityType = getInt(1, gravityType)

            // gravityType 1 centers the text, 2 aligns it to the end, and any other value keeps
            // start alignment; all are vertically centered.
            gravity = when (gravityType) {
                1 -> Gravity.CENTER
                2 -> Gravity.END or Gravity.CENTER_VERTICAL
                else -> Gravity.START or Gravity.CENTER_VERTICAL
            }

            // 设置间隔时间
            setFlipInterval(getInteger(2,
                    2000))

            // 回收当前的Attribute资源
            recycle()

            // 当前控件在视图树加载完成并返回
            post {
                // 设置动画
                val translateAnimationIn = AnimationSet(context, attrs).apply {
                    // post defers this until layout so measuredHeight is real. With a 40 px
                    // height, the incoming row starts 40 px below and slides up to 0 while fading
                    // in, and the outgoing row below moves from 0 to -40 while fading out.
                    addAnimation(TranslateAnimation(0F, 0F,
                            measuredHeight.toFloat(), 0F))
                    addAnimation(AlphaAnimation(0F, 1F))
                    duration = animationDuration
                }
                // 设置进入动画
                inAnimation = translateAnimationIn

                val translateAnimationOut = AnimationSet(context, attrs).apply {
                    addAnimation(TranslateAnimation(0F, 0F, 0F,
                            -measuredHeight.toFloat()))
                    addAnimation(AlphaAnimation(1F, 0F))
                    duration = animationDuration
                }
                outAnimation = translateAnimationOut
            }
        }
    }
}
