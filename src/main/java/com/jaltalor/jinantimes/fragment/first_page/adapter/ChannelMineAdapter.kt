/*
 * Lists the user's chosen categories for drag reordering, which the hosting fragment sets up. Each
 * item shows the category name. A tap on its tip view reports the item's current layout position
 * and bean to the registered listener, which removes it from the list.
 */
package com.jaltalor.jinantimes.fragment.first_page.adapter

import android.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.ItemChannelMineBinding
import com.jaltalor.jinantimes.model.CateBean

class ChannelMineAdapter(data: List<CateBean>?) :
    BaseItemDraggableAdapter<CateBean, BaseViewHolder>(R.layout.item_channel_mine, data) {

    private var listener:OnMineCateClickListener? = null

    override fun convert(helper: BaseViewHolder, item: CateBean) {
        val binding = DataBindingUtil.bind<ItemChannelMineBinding>(helper.itemView)
        if (binding != null) {
            binding.cate.text = item.catname
            // layoutPosition is read when the click happens, so it reflects any drag moves made
            // since the item was bound.
            binding.tip.setOnClickListener {
                if (listener != null) {
                    listener!!.onCateClick(helper.layoutPosition,item)
                }
            }
        }
    }

    public fun getListener(): OnMineCateClickListener? =listener

    fun setListener(listener: OnMineCateClickListener?) {
        this.listener = listener
    }

    interface OnMineCateClickListener{
        fun onCateClick(position: Int, cate: CateBean)
    }

}
