/*
 * Renders each MenuParentBean as a titled group whose nested RecyclerView shows the group's
 * MenuBean entries through MineMoreMenuAdapter, spaced by a four-column GridLayoutDivider. Groups
 * with empty data are hidden. The "more" view, visible when isHasmore is set, starts
 * SwipeBackCommonActivity with the group's serviceid as catid and catname as title.
 */
package com.jaltalor.jinantimes.adapter

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.model.MenuParentBean
import com.jaltalor.jinantimes.utils.DataUtils
import com.jaltalor.jinantimes.utils.GridLayoutDivider

class MineMoreMenuParentAdapter(data: List<MenuParentBean>?) : BaseQuickAdapter<MenuParentBean, BaseViewHolder>(R.layout.item_mine_menu_parent, data) {

    override fun convert(helper: BaseViewHolder, item: MenuParentBean) {
        // An empty group collapses its row (setGone with false hides it) and skips the rest of
        // binding.
        if (DataUtils.isListEmpty(item.data)){
            helper.setGone(R.id.parent,false)
            return
        }
        // A reused holder may come from a hidden empty group, so the row is made visible again
        // here.
        helper.setVisible(R.id.parent,true)
        helper.setVisible(R.id.more, item.isHasmore)
        helper.setText(R.id.title,item.catname)
        val menu = helper.getView<RecyclerView>(R.id.menu)
        // Holders are reused, so the divider is added only once per RecyclerView; adding it on
        // every bind would stack the spacing.
        if (menu.itemDecorationCount == 0) {
            menu.addItemDecoration(GridLayoutDivider(mContext, 4, 15))
        }
        menu.adapter = MineMoreMenuAdapter(item.data)
        helper.getView<View>(R.id.more).setOnClickListener {
            val intent = Intent(mContext,SwipeBackCommonActivity::class.java)
            intent.putExtra("TAG", 4018)
            intent.putExtra("catid",item.serviceid)
            intent.putExtra("title", item.catname)
            mContext.startActivity(intent)
        }
    }
}
