/*
 * Lists hot search keywords, each with a coloured rank circle on its left. A tap posts a
 * StringEvent carrying the keyword on the event bus of the host activity, so mContext must be an
 * Activity.
 */
package com.jaltalor.jinantimes.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.StringEvent
import com.jaltalor.jinantimes.model.HotKeyWordBean

class SearchHotAdapter(data: List<HotKeyWordBean>?)
    : BaseQuickAdapter<HotKeyWordBean, BaseViewHolder>(R.layout.item_seach_hot, data) {

    private fun resolveDimenPixel(id: Int): Int =
            mContext.resources.getDimensionPixelOffset(id)

    override fun convert(helper: BaseViewHolder, item: HotKeyWordBean) {
        helper.setText(R.id.title, item.keyword)
        val view: TextView = helper.getView(R.id.title)
        // The rank comes from layoutPosition, so the colour follows the row's place in the list
        // rather than any field of the item.
        view.setCompoundDrawables(createRankDrawable(helper.layoutPosition), null, null, null)
        helper.getView<View>(R.id.parent).setOnClickListener {
            EventBusManager.getEventBus(mContext as Activity).post(StringEvent(item.keyword))
        }
    }

    /**
     * Builds a 16dp oval. setBounds is needed because setCompoundDrawables, unlike the
     * WithIntrinsicBounds variant, draws using the drawable's current bounds, which would
     * otherwise be empty.
     */
    private fun createRankDrawable(rankId: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.setSize(resolveDimenPixel(R.dimen.dp_16), resolveDimenPixel(R.dimen.dp_16))
        drawable.shape = GradientDrawable.OVAL
        // Position 0 gets the first colour, positions 1 and 2 the second, and position 3 onward
        // the third.
        drawable.setColor(Color.parseColor(if (rankId == 0) "#fcd9df" else if (rankId == 1 || rankId == 2) "#f9f3d4" else "#efefef"))
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }
}
