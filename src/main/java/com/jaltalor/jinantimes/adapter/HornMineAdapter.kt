/*
 * Lists followed users with avatar, name and follow toggle; tapping the avatar opens the user's
 * detail page. A follow click passes the row's userid and current state to FollowHelper. Its
 * callback writes the returned state into every row with that userid.
 */
package com.jaltalor.jinantimes.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.DaKaHornBean
import com.jaltalor.jinantimes.utils.FollowHelper
import com.jaltalor.jinantimes.views.FollowTextView
import com.jaltalor.jinantimes.views.view.RoundsImageView

class HornMineAdapter(data: List<DaKaHornBean>?) :
    BaseQuickAdapter<DaKaHornBean, BaseViewHolder>(R.layout.item_horn_follow, data) {

    override fun convert(helper: BaseViewHolder, item: DaKaHornBean) {
        helper.setText(R.id.title, item.nickname)
        val head = helper.getView<RoundsImageView>(R.id.head)
        ImageLoader.loadSized(head, item.headimg, R.mipmap.default_icon_head)
        head.setOnClickListener {
            Navigator.openUserDetail(
                mContext,
                item.userid.toString(),
                item.nickname
            )
        }
        val view = helper.getView<FollowTextView>(R.id.follow)
        view.setStatus(item.follow)
        view.setOnClickListener {
            // The bean is taken at click time from the row's current position and kept for the
            // callback.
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
                    // The clicked row is found again by identity because the list may change while
                    // the request runs. If the bean is gone, nothing is redrawn; otherwise only
                    // that row is rebound.
                    val pos = data.indexOfFirst { row -> row === bean }
                    if (pos >= 0) {
                        notifyItemChanged(pos)
                    }
                })
        }
    }
}
