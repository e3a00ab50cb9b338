/*
 * Shows feedback types as rounded labels and highlights the current choice. convert gives each row
 * a new rounded background, using the first colour when the row's layout position equals
 * selectedPosition. It then sizes each row by position: rows 0–2 get equal margins, rows 3 and 4
 * get a computed width and side margin, and later rows take full width with no margins. Callers
 * change the choice through setSelectedPosition.
 */
package com.jaltalor.jinantimes.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.FeedbackType
import com.jaltalor.jinantimes.views.JaltalorTextView

class FeedbackTypeItemAdapter(private val context: Context, data: List<FeedbackType>?) :
    BaseQuickAdapter<FeedbackType, BaseViewHolder>(R.layout.item_feed_back_type, data) {

    /**
     * Layout position of the highlighted row; it starts at 0, so the first row is highlighted
     * until a caller picks another.
     */
    private var selectedPosition = 0
    /**
     * Resolved once when the adapter is built; context is a constructor property, so it is already
     * set here.
     */
    private val margin = getDimenOffset(R.dimen.dp_4)

    override fun convert(helper: BaseViewHolder, item: FeedbackType) {
        val tv = helper.getView<JaltalorTextView>(R.id.title)
        tv.text = item.type
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.parseColor(if (selectedPosition == helper.layoutPosition) "#e84824" else "#c9c9ca"))
        gradientDrawable.cornerRadius = getDimenOffset(R.dimen.dp_10).toFloat()
        tv.background = gradientDrawable

        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        when {
            helper.layoutPosition < 3 -> {
                lp.setMargins(margin, margin, margin, margin)
            }
            helper.layoutPosition == 3 -> {
                // Example: with widthPixels 1080, dp_20 at 60 px and dp_8 at 24 px, the width is
                // (1080 - 60) / 3 - 24 = 316 px; integer division drops any remainder.
                lp.width =
                        (tv.context.resources.displayMetrics.widthPixels - getDimenOffset(R.dimen.dp_20)) / 3 - getDimenOffset(
                            R.dimen.dp_8
                        )
                lp.height = FrameLayout.LayoutParams.WRAP_CONTENT
                lp.setMargins(
                    (tv.context.resources.displayMetrics.widthPixels - getDimenOffset(R.dimen.dp_44)) / 6 + getDimenOffset(
                        R.dimen.dp_4
                    ), margin, 0, margin
                )
            }
            helper.layoutPosition == 4 -> {
                lp.width =
                        (tv.context.resources.displayMetrics.widthPixels - getDimenOffset(R.dimen.dp_20)) / 3 - getDimenOffset(
                            R.dimen.dp_8
                        )
                lp.height = FrameLayout.LayoutParams.WRAP_CONTENT
                lp.setMargins(
                    margin, margin, (tv.context.resources.displayMetrics.widthPixels - getDimenOffset(
                        R.dimen.dp_44
                    )) / 6, margin
                )
            }
        }

        tv.layoutParams = lp
    }

    private fun getDimenOffset(id: Int): Int {
        return context.resources.getDimensionPixelOffset(id)
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Every row is rebound, so both the old and the new selection repaint.
        notifyDataSetChanged()
    }
}
