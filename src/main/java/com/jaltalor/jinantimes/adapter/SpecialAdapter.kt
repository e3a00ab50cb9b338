/*
 * Renders each topic category as a titled section with a "more" link and its own two-column grid
 * of news items. Every bind builds a fresh NewsItemAdapter from the category's items and attaches
 * it to the section's inner RecyclerView, and clicks on those items are handed to NewsJumper.
 */
package com.jaltalor.jinantimes.adapter

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.model.NewsBean
import com.jaltalor.jinantimes.model.TopicCatContentListBean
import com.jaltalor.jinantimes.utils.NewsJumper
import com.jaltalor.jinantimes.views.WrapGridLayoutManager

class SpecialAdapter(data: List<TopicCatContentListBean>?) : BaseQuickAdapter<TopicCatContentListBean, BaseViewHolder>(R.layout.item_special, data) {
    /**
     * Read when "more" is tapped, not when the row is bound, so it must be set before the tap for
     * a value to be sent.
     */
    var specialId: String?=null
    override fun convert(helper: BaseViewHolder, item: TopicCatContentListBean) {
       helper.apply {
           setText(R.id.title,item.name)
           getView<View>(R.id.more).setOnClickListener {
               mContext.startActivity(Intent(mContext, SwipeBackCommonActivity::class.java).apply {
                   putExtra("TAG", 105)
                   putExtra("specialid", specialId)
                   putExtra("URL", item.catid)
                   putExtra("TITLE", item.name)
               })
           }
           getView<RecyclerView>(R.id.news).apply {
               setHasFixedSize(true)
               // The inner grid does not scroll by itself, which leaves scrolling to the outer
               // list, and changed items are redrawn without a change animation.
               isNestedScrollingEnabled=false
               (this.itemAnimator as SimpleItemAnimator?)?.setSupportsChangeAnimations(false)
               this.layoutManager = WrapGridLayoutManager(context, 2)
               val newsAdapter = NewsItemAdapter(context, item.items, false)
               // Each news item sets its own column span through spanSize, so in this two-column
               // grid 2 fills a row and 1 takes half of it.
               newsAdapter.setSpanSizeLookup { gridLayoutManager: GridLayoutManager, i: Int -> (newsAdapter.data[i] as NewsBean).spanSize }
                newsAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, _: View, i: Int ->
                    NewsJumper.handleItemClick(context, newsAdapter.getItem(i), newsAdapter)
                }
               adapter=newsAdapter
           }

       }
    }

}
