package com.jaltalor.jinantimes.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.TopicBean

/**
 * Rows of the topic dialog: a red "#" followed by the topic's title, as in the search results.
 */
class SelectTopicListAdapter(data: List<TopicBean>?) : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_select_topic, data) {

    override fun convert(helper: BaseViewHolder, item: TopicBean) {
        helper.setText(R.id.title, Html.fromHtml("<font color=#DF051C>#</font>${item.title}"))
    }
}
