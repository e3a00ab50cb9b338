/*
 * Shows the child categories of a channel as plain name labels, reusing the my-channel item
 * layout. The fragment fills it through setNewData and handles taps on it itself.
 */
package com.jaltalor.jinantimes.fragment.first_page.adapter

import android.databinding.DataBindingUtil
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.ItemChannelMineBinding
import com.jaltalor.jinantimes.model.CateChildBean

class ChannelSubAdapter(data: List<CateChildBean>?) :
    BaseQuickAdapter<CateChildBean, BaseViewHolder>(R.layout.item_channel_mine, data) {
    override fun convert(helper: BaseViewHolder, item: CateChildBean) {
        val binding:ItemChannelMineBinding? = DataBindingUtil.bind(helper.itemView)
        if (binding != null) {
            binding.cate.text = item.catname
            // Hidden because in the shared layout the tip is what removes a channel in
            // ChannelMineAdapter.
            binding.tip.visibility = View.GONE
        }
    }


}
