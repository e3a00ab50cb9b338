/*
 * Lists friends with avatar, name and follow toggle. A follow click passes the row's userid and
 * current state to FollowHelper. Its callback stores the returned state in every row sharing that
 * userid, then redraws the clicked row.
 */
package com.jaltalor.jinantimes.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.DaKaHornBean
import com.jaltalor.jinantimes.utils.FollowHelper
import com.jaltalor.jinantimes.views.FollowTextView

class MineFriendsAdapter(data: List<DaKaHornBean>?) :
    BaseQuickAdapter<DaKaHornBean, BaseViewHolder>(R.layout.item_mine_friends, data) {

    override fun convert(helper: BaseViewHolder, item: DaKaHornBean) {
        val head = helper.getView<ImageView>(R.id.head)
        ImageLoader.loadSized(head, item.headimg, R.mipmap.default_icon_head)
        helper.setText(R.id.title, item.nickname)

        val view = helper.getView<FollowTextView>(R.id.follow)
        view.setStatus(item.follow)
        view.setOnClickListener {
            // Read at click time, so the bean matches the row's current position, not the one it
            // had when bound.
            val bean = data[helper.layoutPosition]
            FollowHelper().followUser(
                mContext,
                bean.userid,
                bean.follow,
                {
                    for (i in 0..data.size - 1) {
                        if (data[i].userid == bean.userid) {
                            data[i].follow = it
                        }
                    }
                    // The row is found again by identity because the list may shift during the
                    // request; a bean no longer in the list causes no redraw.
                    val pos = data.indexOfFirst { row -> row === bean }
                    if (pos >= 0) {
                        notifyItemChanged(pos)
                    }
                })
        }
    }
}
