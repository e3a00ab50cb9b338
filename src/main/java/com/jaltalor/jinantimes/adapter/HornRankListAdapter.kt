/*
 * Renders a ranking list in which each row shows name, description, avatar and a rank badge;
 * tapping anywhere on the row opens that user's detail page.
 */
package com.jaltalor.jinantimes.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.DaKaHornBean

class HornRankListAdapter(data: List<DaKaHornBean>?) :
    BaseQuickAdapter<DaKaHornBean, BaseViewHolder>(R.layout.item_horn_rank, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: DaKaHornBean) {
        helper.setText(R.id.title, item.nickname)
        helper.setText(R.id.desc, item.description)

        val head = helper.getView<ImageView>(R.id.head)
        ImageLoader.loadSized(head, item.headimg, R.mipmap.default_icon_head)

        val tip = helper.getView<TextView>(R.id.tip)
        // Rank is the layout position plus one, so position 0 shows 1 and position 7 shows 8.
        tip.text = (helper.layoutPosition+1).toString()
        // Positions 0, 1 and 2 each get their own badge image, and every later position shares
        // daka_rank_list_other.
        tip.setBackgroundResource(
            when(helper.layoutPosition) {
                0 -> R.mipmap.daka_rank_list_one
                1 -> R.mipmap.daka_rank_list_two
                2 -> R.mipmap.daka_rank_list_three
                else -> R.mipmap.daka_rank_list_other
            }
        )
        helper.itemView.setOnClickListener {
            // String concatenation turns userid into the text id that openUserDetail takes.
            Navigator.openUserDetail(mContext, ""+item.userid, item.nickname)
        }
    }
}
