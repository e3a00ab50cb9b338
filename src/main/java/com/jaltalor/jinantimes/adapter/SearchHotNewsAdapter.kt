/*
 * Lists hot news titles, each numbered from 1. The numbers of the first three rows use one colour
 * and the rest another. A tap on the title is handed to NewsJumper together with the context, the
 * item and this adapter.
 */
package com.jaltalor.jinantimes.adapter

import android.content.Context
import android.text.Html
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.NewsBean
import com.jaltalor.jinantimes.utils.NewsJumper
import com.jaltalor.jinantimes.views.JaltalorTextView

class SearchHotNewsAdapter(private val context: Context, data: List<NewsBean>?) : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_search_topic, data) {

    override fun convert(helper: BaseViewHolder, item: NewsBean) {
        // The shown number is layoutPosition plus one. Position 2 shows "3" in #DF051C, and
        // position 3 shows "4" in #4A4A4A. The title is inserted into the HTML unescaped.
        helper.getView<JaltalorTextView>(R.id.title).text = if (helper.layoutPosition < 3)
            Html.fromHtml("<font color=#DF051C>${helper.layoutPosition + 1}</font>  ${item.title}")
        else
            Html.fromHtml("<font color=#4A4A4A>${helper.layoutPosition + 1}</font>  ${item.title}")
        helper.getView<View>(R.id.title).setOnClickListener { NewsJumper.handleItemClick(context, item, this) }
    }
}
