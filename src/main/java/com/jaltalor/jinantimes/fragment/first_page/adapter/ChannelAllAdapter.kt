/*
 * Shows every category as a fixed-width item and forwards a tap on the whole item to a registered
 * listener, passing its layout position and bean. A tip view marks the categories that are not yet
 * chosen. The fragment decides what a tap means and reloads the list afterwards.
 */
package com.jaltalor.jinantimes.fragment.first_page.adapter

import android.databinding.DataBindingUtil
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.databinding.ItemChannelAllBinding
import com.jaltalor.jinantimes.model.CateBean

class ChannelAllAdapter(data: List<CateBean>?) :
    BaseQuickAdapter<CateBean, BaseViewHolder>(R.layout.item_channel_all, data) {

    /**
     * Fits about three and a half items across the screen, less 10dp of spacing; for example, 1080
     * px at density 3 gives 1080/3.5 - 30 = 278.57, truncated to 278.
     */
    private var itemWidth:Int = (ScreenUtils.getScreenWidth()/3.5 - SizeUtils.dp2px(10f)).toInt()

    private var listener: OnAllCateClickListener? = null

    override fun convert(helper: BaseViewHolder, item: CateBean) {
        val binding: ItemChannelAllBinding? = DataBindingUtil.bind(helper.itemView)
        if (binding != null) {
            binding.root.run {
                layoutParams.width = itemWidth
                setOnClickListener {
                    if (listener != null) {
                        listener!!.onCateClick(helper.layoutPosition,item)
                    }
                }
            }
            binding.cate.text = item.catname
            // A select value of 0 means not chosen; the fragment queries chosen categories with
            // select = 1.
            binding.tip.visibility = if (item.select == 0) View.VISIBLE else View.GONE

        }
    }

    fun getListener(): OnAllCateClickListener? = listener

    fun setListener(listener: OnAllCateClickListener?) {
        this.listener = listener
    }

    interface OnAllCateClickListener{
        fun onCateClick(position:Int,cate:CateBean)
    }

}
