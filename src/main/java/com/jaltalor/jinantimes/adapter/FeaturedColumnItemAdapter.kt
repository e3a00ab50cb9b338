/*
 * Shows news items as a horizontal strip of fixed-width cards that open the news item when tapped.
 * Each card's width is computed once from the screen width. convert applies that width with side
 * margins and loads the thumbnail. A click goes through the companion onItemClick to
 * NewsJumper.handleItemClick.
 */
package com.jaltalor.jinantimes.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.NewsBean
import com.jaltalor.jinantimes.utils.NewsJumper

class FeaturedColumnItemAdapter(private val context: Context, data: List<NewsBean>?) : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_feature_column, data) {

    /**
     * Fits two and a half cards across the screen: 1080 px minus a 90 px offset is 990, and 990 /
     * 2.5 gives 396 px.
     */
    private val itemWidth = ((context.resources.displayMetrics.widthPixels - dimenOffset(R.dimen.dp_30)) / 2.5).toInt()

    private fun dimenOffset(dimenRadius: Int): Int {
        return context.resources.getDimensionPixelOffset(dimenRadius)
    }

    companion object {
        private fun onItemClick(adapter: FeaturedColumnItemAdapter, item: NewsBean, view:View) {
            // Uses the adapter's own context, not the clicked view's, and passes null as the third
            // argument.
            NewsJumper.handleItemClick(adapter.context,item,null)
        }
    }

    override fun convert(helper: BaseViewHolder, item: NewsBean) {
        val parent = helper.getView<View>(R.id.parent)
        val layoutParams = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(dimenOffset(R.dimen.dp_5), 0, dimenOffset(R.dimen.dp_5), 0)
        parent.layoutParams = layoutParams
        ImageLoader.loadSized(helper.getView(R.id.img), item.thumb, R.mipmap.index_placeholder_normal)

        helper.getView<View>(R.id.parent).setOnClickListener {
            onItemClick(this, item, it)
        }
    }
}
