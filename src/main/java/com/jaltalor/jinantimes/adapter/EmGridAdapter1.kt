package com.jaltalor.jinantimes.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.utils.EmojiUtils

class EmGridAdapter1 : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.emgrid_item, null) {
    /**
     * Copies every id from EmojiUtils.emojiResIds in order, so the grid shows exactly that set.
     */
    init {
        val emList = ArrayList<Int>()
        val emojiResIds = EmojiUtils.emojiResIds
        for (emojiResId in emojiResIds) {
            emList.add(emojiResId)
        }
        setNewData(emList)
    }

    override fun convert(helper: BaseViewHolder, item: Int?) {
        // item is forced non-null; a null entry would throw here.
        helper.setImageResource(R.id.em_img, item!!)
    }
}
