/*
 * Lists topic search results, with each title prefixed by a coloured "#". A tap anywhere on the
 * parent layout, not just the title, opens SwipeBackCommonActivity with TAG 16 and passes the
 * TopicBean under "SERIALIZABLE". It reuses the item_search_topic layout of SearchHotNewsAdapter.
 */
package com.jaltalor.jinantimes.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.model.TopicBean
import com.jaltalor.jinantimes.views.JaltalorTextView

class SearchTopicAdapter(private val context: Context, data: List<TopicBean>?) : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_search_topic, data) {

    override fun convert(helper: BaseViewHolder, item: TopicBean) {
        helper.getView<JaltalorTextView>(R.id.title).text = Html.fromHtml("<font color=#DF051C>#</font>${item.title}")
        helper.getView<View>(R.id.parent).setOnClickListener { context.startActivity(Intent(context, SwipeBackCommonActivity::class.java).putExtra("TAG", 16).putExtra("SERIALIZABLE", item)) }
    }
}
