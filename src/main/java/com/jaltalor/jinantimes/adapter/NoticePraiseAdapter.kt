/*
 * Binds notice items into praise rows. Each row shows the subject and time, and shows a prefixed
 * title line only when the item has an extra.
 */
package com.jaltalor.jinantimes.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.NoticeResponse

class NoticePraiseAdapter(data: List<NoticeResponse.Data>?) :
    BaseQuickAdapter<NoticeResponse.Data, BaseViewHolder>(R.layout.item_notice_praise, data) {

    override fun convert(helper: BaseViewHolder, item: NoticeResponse.Data) {
        helper.setText(R.id.subject, item.subject)
        // BaseViewHolder.setGone(id, true) makes the view visible. If extra is present but
        // extra.title is null, string concatenation shows the prefix followed by "null".
        if (item.extra != null) {
            helper.setText(R.id.title, "【标题】" + item.extra?.title)
            helper.setGone(R.id.title, true)
        } else {
            helper.setGone(R.id.title, false)
        }
        helper.setText(R.id.time, item.message_time)
    }


}
