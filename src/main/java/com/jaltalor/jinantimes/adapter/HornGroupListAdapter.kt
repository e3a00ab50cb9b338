/*
 * Lists a group's users with name, avatar and follow button. Tapping the name or avatar opens the
 * user's detail page. Tapping follow calls doFollow. For a logged-in user, doFollow toggles the
 * state through FollowHelper, copies the returned state to every row with the same userid, and
 * redraws the list. Otherwise it sends the top activity to the login screen.
 */
package com.jaltalor.jinantimes.adapter

import android.annotation.SuppressLint
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.DaKaHornBean
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.FollowHelper
import com.jaltalor.jinantimes.views.FollowTextView
import com.jaltalor.jinantimes.views.JaltalorTextView
import com.jaltalor.jinantimes.views.view.RoundsImageView

class HornGroupListAdapter(data: List<DaKaHornBean>?) :
    BaseQuickAdapter<DaKaHornBean, BaseViewHolder>(R.layout.item_horn_group_list, data) {

    override fun convert(helper: BaseViewHolder, item: DaKaHornBean) {
        val tv = helper.getView<JaltalorTextView>(R.id.title)
        tv.text = item.nickname
        tv.setOnClickListener { Navigator.openUserDetail(mContext, item.userid.toString(), item.nickname) }

        val head = helper.getView<RoundsImageView>(R.id.head)
        ImageLoader.loadSized(head, item.headimg, R.mipmap.index_placeholder_normal)
        head.setOnClickListener { Navigator.openUserDetail(mContext, item.userid.toString(), item.nickname) }

        val follow = helper.getView<FollowTextView>(R.id.follow)
        follow.setStatus(item.follow)
        // The position is read when the click happens, so it matches the row's current place in
        // data.
        follow.setOnClickListener { doFollow(helper.layoutPosition) }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun doFollow(position: Int) {
        // Following needs a logged-in user; otherwise the login screen is opened.
        if (AppPrefs.getBoolean2("is_logined", false)) {
            // Anything thrown while starting the request is printed instead of propagated.
            try {
                FollowHelper().followUser(mContext, data[position].userid, data[position].follow) {
                    // The same user can fill several rows, so each matching row takes the new
                    // follow value passed to the callback.
                    for (i in 0..data.size-1) {
                        if (data[i].userid == data[position].userid) {
                            data[i].follow = it
                        }
                    }
                    notifyDataSetChanged()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val activity = ActivityUtils.getTopActivity()
            // Login opens only from a top activity that exists and is not finishing.
            if (null != activity && !activity.isFinishing) {
                Navigator.openLogin(activity)
            }
        }
    }
}
