/*
 * Binds only the subject and time of each notice item into system-notice rows, with no click
 * handling.
 */
package com.jaltalor.jinantimes.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.NoticeResponse

class NoticeSystemAdapter(data: List<NoticeResponse.Data>?) :
    BaseQuickAdapter<NoticeResponse.Data, BaseViewHolder>(R.layout.item_notice_system, data) {

    override fun convert(helper: BaseViewHolder, item: NoticeResponse.Data) {
        helper.setText(R.id.subject, item.subject)
        helper.setText(R.id.time, item.message_time)
    }


}
