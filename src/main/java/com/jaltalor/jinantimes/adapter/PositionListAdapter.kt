package com.jaltalor.jinantimes.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.PoiBean

/**
 * Rows of the position dialog: each place's name above its address.
 */
class PositionListAdapter(data: List<PoiBean>?) : BaseQuickAdapter<PoiBean, BaseViewHolder>(R.layout.item_position, data) {

    override fun convert(helper: BaseViewHolder, item: PoiBean) {
        helper.setText(R.id.name, item.name)
        helper.setText(R.id.location, item.location)
    }
}
