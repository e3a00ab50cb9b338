/*
 * Displays news comments with avatar, name, like count, emoji-rendered content, reply count and
 * time, and shows the "热门评论" heading above the first comment only. Like taps go through doPraise,
 * which sends logged-out users to the login page and otherwise calls praise. praise asks
 * CommentLikeHelper to like the comment; in its callback it raises the stored count, marks the
 * comment supported and refreshes the list. newsBean is passed to that helper unchanged and stays
 * null unless the owner sets it.
 */
package com.jaltalor.jinantimes.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.model.CommentBean
import com.jaltalor.jinantimes.model.DetailNewsBean
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.CommentLikeHelper
import com.jaltalor.jinantimes.utils.EmojiUtils
import com.jaltalor.jinantimes.views.JaltalorTextView
import com.jaltalor.jinantimes.views.dialog.DialogReport

class NewsCommentAdapter(val context: Context, data: List<CommentBean>?) :
    BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_news_comment, data) {
    var newsBean: DetailNewsBean? = null
    private val likeIcon: Drawable
    private val likedIcon: Drawable

    /**
     * Bounds are set once here because setCompoundDrawables, unlike its WithIntrinsicBounds
     * variant, draws nothing for a drawable without bounds; both drawables are then shared by all
     * rows.
     */
    init {
        var drawable = ResourceUtils.getDrawable(R.mipmap.comment_zan)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        likeIcon = drawable
        drawable = ResourceUtils.getDrawable(R.mipmap.comment_zan_pre)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        likedIcon = drawable
    }

    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        val title = helper.getView<JaltalorTextView>(R.id.title)
        title.text = "热门评论"
        // layoutPosition counts header views, so it equals headerLayoutCount only on the first
        // comment; with one header, only position 1 shows the heading.
        title.visibility = if (helper.layoutPosition == headerLayoutCount) View.VISIBLE else View.GONE
        ImageLoader.loadSized(helper.getView(R.id.head), item.headimg, R.mipmap.default_icon_head)
        helper.setText(R.id.name, item.username)
        val support = helper.getView<JaltalorTextView>(R.id.praise)
        support.text = item.support
        support.setCompoundDrawables(if (item.isSupport) likedIcon else likeIcon, null, null, null)
        support.setOnClickListener {
            doPraise(helper,item)
        }
        val content = helper.getView<JaltalorTextView>(R.id.content)
        // Empty content hides the view and leaves its old text unchanged, since the text is set
        // only when content is present.
        content.visibility = if (TextUtils.isEmpty(item.content)) View.GONE else View.VISIBLE
        if (!TextUtils.isEmpty(item.content)) {
            content.text = EmojiUtils.toEmojiText(content.context, item.content)
        }
        helper.setText(R.id.reply, item.replysum + "回复")
        helper.setText(R.id.time, item.creat_at)
        helper.getView<View>(R.id.report).setOnClickListener {
            DialogReport(context).show()
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun doPraise(helper: BaseViewHolder, item: CommentBean) {
        // praising needs a logged-in user, otherwise the login page is opened
        if (AppPrefs.getBoolean("is_logined", false)) {
            // Throwables from praise are printed and swallowed, so a failed like does not crash
            // the tap handler.
            try {
                praise(helper, item)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // The login page opens only when a top activity exists and is not finishing; otherwise
            // the tap does nothing.
            val activity = ActivityUtils.getTopActivity()
            if (activity != null && !activity.isFinishing) {
                Navigator.openLogin(activity)
            }
        }
    }

    private fun praise(helper: BaseViewHolder, item: CommentBean) {
        // Subtracting headerLayoutCount from adapterPosition gives the data index; with one
        // header, adapter position 3 is data[2]. A comment that is already liked returns without
        // sending a request.
        if (data[helper.adapterPosition - headerLayoutCount].isSupport) {
            return
        }
        // The index passed here comes back as `it` in the callback, which updates data at that
        // index.
        CommentLikeHelper().likeComment(context, helper.layoutPosition - headerLayoutCount, item, newsBean) {
            // support holds a numeric string, so "12" becomes "13".
            data[it].support = (data[it].support.toInt() + 1).toString()
            data[it].isSupport = true
            // Rebinding every row redraws this row with the liked icon and the new count.
            notifyDataSetChanged()
        }
    }
}
