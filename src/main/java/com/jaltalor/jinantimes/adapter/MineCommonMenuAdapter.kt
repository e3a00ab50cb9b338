/*
 * Binds each menu entry by setting its name as the title and its resource id as the image.
 */
package com.jaltalor.jinantimes.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.MineCommonMenu

class MineCommonMenuAdapter(data: List<MineCommonMenu>?) :
    BaseQuickAdapter<MineCommonMenu, BaseViewHolder>(R.layout.item_mine_menu, data) {

    override fun convert(helper: BaseViewHolder, item: MineCommonMenu) {
        helper.setText(R.id.title, item.name)
        helper.setImageResource(R.id.img, item.resource)
    }
}
