/*
 * Binds reporters into rows showing avatar, name, label and info. A tap opens
 * SwipeBackCommonActivity with TAG 95 and passes the tapped reporter under "reportinfo".
 */
package com.jaltalor.jinantimes.adapter

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.model.MemlistsBean
import java.io.Serializable

class ReporterListAdapter(data: List<MemlistsBean>?) : BaseQuickAdapter<MemlistsBean, BaseViewHolder>(R.layout.item_reporter, data) {
    override fun convert(helper: BaseViewHolder, item: MemlistsBean) {
        ImageLoader.loadSized(
                helper.getView(R.id.header),
                item.headimg, R.mipmap.default_icon_head)
        helper.setText(R.id.reporter_name, item.realname)
        helper.setText(R.id.from, item.label)
        helper.setText(R.id.intro, item.reporterinfo)
        // The listener is replaced on every bind, so a recycled row never keeps an earlier
        // reporter's handler.
        helper.itemView.setOnClickListener {
            mContext.startActivity(
                    Intent(mContext, SwipeBackCommonActivity::class.java)
                            .putExtra("TAG", 95)
                            .putExtra("reportinfo", data[helper.layoutPosition] as Serializable))
        }
    }
}
