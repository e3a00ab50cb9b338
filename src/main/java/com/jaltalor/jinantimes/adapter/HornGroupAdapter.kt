/*
 * Shows group names as a single-selection list: the row at selectedPosition gets a white
 * background with common_yellow_color text, and the others get the toolbar background with
 * colorBlack0 text.
 */
package com.jaltalor.jinantimes.adapter

import android.annotation.SuppressLint
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.DaKaGroupResponse
import com.jaltalor.jinantimes.views.JaltalorTextView

class HornGroupAdapter(data: List<DaKaGroupResponse.DataBean>?) :
    BaseQuickAdapter<DaKaGroupResponse.DataBean, BaseViewHolder>(
        R.layout.item_horn_group,
        data
    ) {

    /**
     * Starts at 0, so the first row appears selected before any call to setSelectedPosition.
     */
    private var selectedPosition = 0

    override fun convert(helper: BaseViewHolder, item: DaKaGroupResponse.DataBean) {
        val tv = helper.getView<JaltalorTextView>(R.id.title)
        tv.text = item.name

        // Both branches set background and text colour, so a recycled view never keeps the
        // previous row's styling.
        if (helper.layoutPosition == selectedPosition) {
            tv.setBackgroundColor(ColorUtils.getColor(R.color.white))
            tv.setTextColor(ColorUtils.getColor(R.color.common_yellow_color))
        } else {
            tv.setBackgroundColor(ColorUtils.getColor(R.color.toolbar_normal_bg_color))
            tv.setTextColor(ColorUtils.getColor(R.color.colorBlack0))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        // Rebinds all rows so the old and new selection both repaint.
        notifyDataSetChanged()
    }
}
