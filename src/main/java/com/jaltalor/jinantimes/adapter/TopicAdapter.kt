/*
 * Shows topics as cards with a thumbnail, a title and a join button. Tapping the card opens
 * SwipeBackCommonActivity with the topic itself as an extra. The join button goes through toPost,
 * which opens the posting screen with the topic attached, or opens login instead when the user is
 * not logged in.
 */
package com.jaltalor.jinantimes.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.model.TopicBean
import com.jaltalor.jinantimes.utils.AppPrefs

class TopicAdapter(val context : Context,data: List<TopicBean>?) : BaseQuickAdapter<TopicBean, BaseViewHolder>(R.layout.item_topic, data) {
    override fun convert(helper: BaseViewHolder, item: TopicBean) {
        helper.apply {
            ImageLoader.loadSized(getView(R.id.img) as ImageView?, item.thumb, R.mipmap.index_placeholder_zheng)
            setText(R.id.title,item.title)
            getView<View>(R.id.join).setOnClickListener {
                toPost(item)
            }
            itemView.setOnClickListener {
                context.startActivity(Intent(context,SwipeBackCommonActivity::class.java).apply {
                    putExtra("TAG",16)
                    // TopicBean is passed directly as an extra, so it has to be Serializable or
                    // Parcelable for this putExtra call to compile.
                    putExtra("SERIALIZABLE",item)
                })
            }
        }
    }

    fun toPost(bean:TopicBean) {
        // Posting requires a logged-in user; otherwise the login screen is opened from the top activity.
        if (AppPrefs.getBoolean("is_logined", false)) {
            // Any failure to start the posting screen is caught and only logged, so the tap has no
            // visible effect.
            try {
                context.startActivity(Intent(context,SwipeBackCommonActivity::class.java).apply {
                    putExtra("TAG",38)
                    putExtra("catid","72")
                    putExtra("reporter_id","0")
                    putExtra("hdtype","1")
                    putExtra("topicbean",bean)
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val activity = ActivityUtils.getTopActivity()
            // With no top activity, or one that is finishing, the tap is ignored.
            if (activity != null && !activity.isFinishing) {
                Navigator.openLogin(activity)
            }
        }

    }
}
