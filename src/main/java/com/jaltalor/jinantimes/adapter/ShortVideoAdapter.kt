/*
 * Binds NewsBean items into fixed-size two-column video cards whose size is computed once from the
 * screen width when the adapter is built. Each bind sets padding by position, loads the thumbnail
 * and title, and adds a click handler that opens SwipeBackCommonActivity with the adapter's whole
 * list and the clicked position, so the next screen can move through the same items.
 */
package com.jaltalor.jinantimes.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.model.NewsBean
import java.io.Serializable

class ShortVideoAdapter(val context: Context, data: List<NewsBean>?) : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_short_video, data) {

    private val screenWidth = context.resources.displayMetrics.widthPixels
    /**
     * Half the width left after dp_18, times 1.4, truncated: with 1080px and dp_18 = 54px, (1080 -
     * 54) / 2 = 513, then 718.2 becomes 718.
     */
    private val cardHeight = ((screenWidth - getDimenOffset(R.dimen.dp_18)) / 2 * 1.4).toInt()

    override fun convert(helper: BaseViewHolder, item: NewsBean) {
        helper.apply {
            val parent = getView<View>(R.id.parent)
            parent.apply {
                // Even positions get dp_6 on the left and dp_3 on the right, and odd positions the
                // reverse, so two neighbouring cards share a dp_6 gap that matches the outer
                // edges.
                setPadding(
                        if (helper.layoutPosition % 2 == 0) getDimenOffset(R.dimen.dp_6) else getDimenOffset(R.dimen.dp_3),
                        getDimenOffset(R.dimen.dp_6),
                        if (helper.layoutPosition % 2 == 0) getDimenOffset(R.dimen.dp_3) else getDimenOffset(R.dimen.dp_6),
                        0)
                this.layoutParams = RelativeLayout.LayoutParams(screenWidth / 2, cardHeight)
            }
            ImageLoader.loadSized(getView(R.id.img), item.thumb, R.mipmap.index_placeholder_zheng)
            setText(R.id.title, item.title)
            itemView.setOnClickListener {
                context.startActivity(Intent(context, SwipeBackCommonActivity::class.java).apply {
                    putExtra("TAG", 14)
                    putExtras(Bundle().apply {
                        putSerializable("SERIALIZABLE", this@ShortVideoAdapter.data as Serializable)
                    })
                    // Read inside the click handler, so the position is taken when the tap happens
                    // rather than when the row was bound.
                    putExtra("play_position", helper.layoutPosition)
                })
            }
        }
    }

    private fun getDimenOffset(res: Int): Int {
        return context.resources.getDimensionPixelOffset(res)
    }

}
