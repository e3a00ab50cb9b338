/*
 * Binds comment rows and handles liking a comment. A row shows either a linked news title, on a
 * user's own comment list, or a like counter, under a news item. A like tap runs through
 * onPraiseClick, doPraise, checkLoginAndPraise and doPraiseAction to
 * CommentLikeHelper.likeComment, whose callback incrementSupport raises the count and redraws the
 * list. doPraise builds an AspectJ join point from the static part prepared when the companion
 * loads. The login check reads the is_logined preference. newsDetail, set through setNewsDetail,
 * goes to every like request and may be null.
 */
package com.jaltalor.jinantimes.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.model.CommentBean
import com.jaltalor.jinantimes.model.DetailNewsBean
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.CommentLikeHelper
import com.jaltalor.jinantimes.utils.EmojiUtils
import com.jaltalor.jinantimes.views.JaltalorTextView
import aop.aspect.login.click.AspectPoint
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory

class CommentListAdapter(private val context: Context, data: List<CommentBean>?, private val showNews: Boolean, private val tag: Int)
    : BaseQuickAdapter<CommentBean, BaseViewHolder>(R.layout.item_mine_comment, data) {

    private var newsDetail: DetailNewsBean? = null
    private var praiseHelper: CommentLikeHelper? = null

    companion object {
        /**
         * Static description of doPraise's execution, built once in the companion init and reused
         * for every join point that doPraise creates.
         */
        private var praiseJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            var factory = Factory("CommentListAdapter.kt", CommentListAdapter::class.java)
            // Describes doPraise by name, declaring class, parameter types and names, and void
            // return, so the join point matches the method below.
            praiseJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "doPraise", "com.jaltalor.jinantimes.adapter.CommentListAdapter"
                    , "com.chad.library.adapter.base.BaseViewHolder:com.jaltalor.jinantimes.model.CommentBean", "helper:item", "", "void"), 0)
        }

        // 未登录时打开登录页，已登录时执行点赞
        private fun checkLoginAndPraise(
            commentListAdapter: CommentListAdapter,
            helper: BaseViewHolder, item: CommentBean,
            joinPoint: JoinPoint,
            aspectPoint: AspectPoint,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            // Only a stored true under is_logined allows the like; a missing key counts as logged
            // out.
            if (AppPrefs.getBoolean2("is_logined", false)) {
                // Any Throwable from the like request is printed and swallowed, so it never
                // reaches the click listener.
                try {
                    doPraiseAction(commentListAdapter, helper, item, proceedingJoinPoint)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else {
                val activity = ActivityUtils.getTopActivity()
                // When there is no top activity, or it is finishing, the tap does nothing.
                if (activity != null && !activity.isFinishing) {
                    Navigator.openLogin(activity)
                }
            }
        }

        private fun onNewsTitleClick(textView: JaltalorTextView, item: CommentBean, view:View) {
            val context = textView.context
            val intent = Intent(textView.context, SwipeBackCommonActivity::class.java)
            intent.putExtra("TAG", 333)
            intent.putExtra("newsid", item.newsid)
            intent.putExtra("catid", item.catid)
            context.startActivity(intent)
        }

        private fun onPraiseClick(commentListAdapter: CommentListAdapter,helper: BaseViewHolder, item: CommentBean, view:View) {
            commentListAdapter.doPraise(helper,item)
        }

        /**
         * support is stored as a string, so it is parsed, incremented and written back; for
         * example, "12" becomes "13". A non-numeric value makes toInt throw NumberFormatException.
         * notifyDataSetChanged redraws every row so the pressed icon appears.
         */
        private fun incrementSupport(commentListAdapter: CommentListAdapter, position: Int) {
            commentListAdapter.data[position].support = (commentListAdapter.data[position].support.toInt() + 1).toString()
            commentListAdapter.data[position].isSupport = true
            commentListAdapter.notifyDataSetChanged()
        }

        private fun doPraiseAction(
            commentListAdapter: CommentListAdapter,
            helper: BaseViewHolder, item: CommentBean,
            joinPoint: JoinPoint
        ) {
            // Subtracting headerLayoutCount from adapterPosition gives the data index; with one
            // header, adapter position 3 maps to data[2]. A comment that is already liked sends no
            // request.
            if (!commentListAdapter.data[helper.adapterPosition - commentListAdapter.headerLayoutCount].isSupport) {
                // The helper is created on the first like and reused after that.
                if (commentListAdapter.praiseHelper == null) {
                    commentListAdapter.praiseHelper = CommentLikeHelper()
                }
                // The callback's position argument is used as the data index in incrementSupport.
                commentListAdapter.praiseHelper?.likeComment(commentListAdapter.context,helper.layoutPosition - commentListAdapter.headerLayoutCount, item, commentListAdapter.newsDetail)
                {position -> incrementSupport(commentListAdapter,position) }

            }
        }
    }

    private val zanDrawable: Drawable //没有点赞的Drawable
    private val zanPressedDrawable: Drawable //点赞过的Drawable

    /**
     * Each drawable gets bounds of its minimum size because setCompoundDrawables draws with the
     * bounds already set on the drawable, unlike the WithIntrinsicBounds variant.
     */
    init {
        zanDrawable = ResourceUtils.getDrawable(R.mipmap.comment_zan)
        zanDrawable.setBounds(0, 0, zanDrawable.minimumWidth,
                zanDrawable.minimumHeight)
        zanPressedDrawable = ResourceUtils.getDrawable(R.mipmap.comment_zan_pre)
        zanPressedDrawable.setBounds(0, 0, zanPressedDrawable.minimumWidth,
                zanPressedDrawable.minimumHeight)
    }

    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        val image = ImageLoader
        image.loadSized(helper.getView(R.id.head), item.headimg, R.mipmap.default_icon_head)
        helper.setText(R.id.name, item.username)
        // On news-linked lists, creat_at is shown as given. Otherwise it is parsed as epoch
        // milliseconds and formatted as month-day hour:minute.
        val date = if (showNews) item.creat_at else TimeUtils.millis2String(item.creat_at.toLong(), "MM-dd HH:mm")
        helper.setText(R.id.time, date)
        helper.setText(R.id.content, EmojiUtils.toEmojiText(context, item.content))

        val praise = helper.getView<TextView>(R.id.praise)
        praise.text = item.support
        praise.setCompoundDrawables(if (item.isSupport) zanPressedDrawable else zanDrawable, null, null, null)

        val reply = helper.getView<View>(R.id.reply)
        // Tags 4 and 2 hide the reply view; every other tag shows it.
        val isVisibility = !(tag == 4 || tag == 2)
        reply.visibility  = if (isVisibility) View.VISIBLE else View.GONE
        // The like counter and the news block never show together: showNews shows the news block
        // and hides the counter.
        helper.setVisible(R.id.praise, !showNews)
        helper.getView<View>(R.id.news_view).visibility = if (showNews) View.VISIBLE else View.GONE
        if (showNews) {
            image.loadSized(helper.getView(R.id.news_img), item.thumb, R.mipmap.index_placeholder_normal)
            val title = helper.getView<JaltalorTextView>(R.id.news_title)
            title.text = item.title
            title.setOnClickListener {
                onNewsTitleClick(title, item, it)
            }
        }
        // The listener is set even when the counter is hidden, and it captures helper so that the
        // tap reads the row's current position.
        helper.getView<View>(R.id.praise).setOnClickListener {
            onPraiseClick(this,helper,item,it)

        }
    }

    /**
     * 点赞
     */
    @SuppressLint("NotifyDataSetChanged")
    fun doPraise(helper: BaseViewHolder, item: CommentBean) {
        // Builds a join point with this as both this and target, and helper and item as arguments.
        // It then passes that join point twice: once as a JoinPoint and once cast to
        // ProceedingJoinPoint.
        var proceedingJoinPoint = Factory.makeJP(praiseJoinPoint, this, this, helper, item)
        checkLoginAndPraise(this, helper, item, proceedingJoinPoint, AspectPoint.aspectOf(), proceedingJoinPoint as ProceedingJoinPoint)
    }

    /**
     * May be null; the value goes to each later like request.
     */
    fun setNewsDetail(detail: DetailNewsBean?) {
        newsDetail = detail
    }
}
