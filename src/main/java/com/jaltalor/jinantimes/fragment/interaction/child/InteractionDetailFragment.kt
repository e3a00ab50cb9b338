/*
 * Shows one interaction post (author header, text, optional video and image grid) above a paged
 * comment list, with a footer for commenting, praising, collecting and sharing. The post comes
 * from the "bean" argument. When "needLoad" is set, the screen first hides the video and asks the
 * model for the full item, and a tag-4001 success replaces newsBean and binds it. Comments load
 * through the refresh layout: a refresh resets pageNum to 1, and a tag-4002 success either
 * replaces or appends pages of up to 20, moving pageNum on only after a full page. Collect,
 * praise, follow and comment each go through a companion wrapper that runs the action only while
 * the "is_logined" preference is true, and otherwise opens the login screen.
 */
package com.jaltalor.jinantimes.fragment.interaction.child

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.check.login.aspect.LoginCheckAspect
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.framwork.util.NetworkUtil
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.adapter.BreakNewsPicAdapter
import com.jaltalor.jinantimes.adapter.NewsCommentAdapter
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.IntPairEvent
import com.jaltalor.jinantimes.databinding.FragmentDetailInteractionBinding
import com.jaltalor.jinantimes.fragment.first_page.child.CommentDetailFragment
import com.jaltalor.jinantimes.fragment.interaction.InteractionModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.CommentListResponseModel
import com.jaltalor.jinantimes.model.DetailNewsBean
import com.jaltalor.jinantimes.model.InteractionResponseModel
import com.jaltalor.jinantimes.model.NewsFoundationBean
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.CoverVideoCache
import com.jaltalor.jinantimes.utils.DataUtils
import com.jaltalor.jinantimes.utils.EmojiUtils
import com.jaltalor.jinantimes.utils.FollowHelper
import com.jaltalor.jinantimes.views.CommentDialog
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager
import com.jaltalor.jinantimes.views.WrapGridLayoutManager
import com.jaltalor.jinantimes.views.dialog.DialogReport
import com.jaltalor.jinantimes.views.dialog.DialogShare
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import org.apache.commons.lang3.StringEscapeUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory
import kotlin.jvm.JvmStatic

/**
 * Listens for clicks on the toolbar, footer and follow button, and for the comment adapter's
 * load-more requests; initView reads the fields that onCreate fills from the arguments.
 */
class InteractionDetailFragment : BaseFragment<InteractionModel, FragmentDetailInteractionBinding>(),
    View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Post shown by this screen; every read is null-safe, so a missing bean gives empty texts and
     * null ids in requests rather than a crash.
     */
    private var newsBean: NewsFoundationBean? = null
    private var commentAdapter: NewsCommentAdapter? = null
    private var hasLoaded = false
    /**
     * Value shown on the praise badge, taken from ding in bindNewsData.
     */
    var praiseCount = 0
    /**
     * Comment badge count, seeded from plsum and raised by one each time the comment dialog calls
     * back.
     */
    private var commentCount = 0
    /**
     * True when the bean passed in has to be fetched again before it is shown.
     */
    private var needLoad = false
    private var orientationUtils: OrientationUtils? = null
    /**
     * Next comment page to request, starting at 1; a short or failed page leaves it unchanged, so
     * a retry asks for the same page again.
     */
    private var pageNum = 1

    /**
     * getDimensionPixelOffset truncates the scaled dimension to a whole pixel count.
     */
    private fun getDimenPixel(resId: Int): Int {
        return resources.getDimensionPixelOffset(resId)
    }

    override val layoutId: Int get() {
        return R.layout.fragment_detail_interaction
    }

    /**
     * Wraps the nine-slot array in a join point and passes it to commentWithLoginCheck. Slots 0–4
     * hold news id, category id, title, poster id and type. Slots 5–8 describe the comment being
     * replied to.
     */
    fun showCommentDialog(news: Array<String?>) {
        val joinPoint = Factory.makeJP(
            commentJoinPoint,
            this,
            this,
            news as Any
        )
        commentWithLoginCheck(
            this,
            news,
            joinPoint,
            LoginCheckAspect.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }

    /**
     * Tag 4001 falls back to binding the bean already held, so the argument data still shows. Tag
     * 4002 on page 1 stops the spinner and clears the list; on later pages it marks load-more as
     * failed.
     */
    override fun onFailure(response: BaseResponse) {
        if (response.tag == 4001) {
            bindNewsData()
        } else if (response.tag == 4002) {
            if (pageNum == 1) {
                binding!!.refreshLayout.finishRefresh()
                commentAdapter?.setNewData(null)
            } else {
                commentAdapter?.loadMoreFail()
            }
        }
    }

    /**
     * Same outcome as onFailure, keyed by the error code instead of the response tag.
     */
    override fun onRequestError(code: Int) {
        if (code == 4001) {
            bindNewsData()
        } else if (code == 4002) {
            if (pageNum == 1) {
                binding!!.refreshLayout.finishRefresh()
                commentAdapter?.setNewData(null)
            } else {
                commentAdapter?.loadMoreFail()
            }
        }
    }

    /**
     * The adapter gets newsBean's ids before any comment loads, and autoRefresh runs last, which
     * fires the refresh listener and so requests page 1.
     */
    override fun initView() {
        applyNightMode()
        binding!!.toolbar.setClickListener(this)
        val right = binding!!.toolbar.rightImage
        right.visibility = View.VISIBLE
        right.setImageResource(R.mipmap.report)
        right.imageTintList = ColorStateList.valueOf(Color.WHITE)
        binding!!.footer.setClickListener(this)
        binding!!.follow.setOnClickListener(this)

        val list = binding!!.list
        list.layoutManager = WrapContentLinearLayoutManager(_mActivity)
        commentAdapter = NewsCommentAdapter(_mActivity, null)
        // The comment adapter only needs the post's id and category, so a bare DetailNewsBean
        // carries just those two fields.
        val detailNewsBean = DetailNewsBean()
        detailNewsBean.id = this.newsBean?.newsId
        detailNewsBean.catid = this.newsBean?.catid
        commentAdapter!!.newsBean = detailNewsBean
        commentAdapter!!.setOnLoadMoreListener(this, binding!!.list)
        list.adapter = commentAdapter
        list.addOnItemTouchListener(object : OnItemClickListener() {
            public override fun onSimpleItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // 有回复时进入评论详情，否则弹出回复框 ,5回复id，6回复评论人id，7回复评论人名
                if (!TextUtils.isEmpty(commentAdapter?.data?.get(position)?.replysum)
                    && commentAdapter?.data?.get(position)?.replysum != "0"
                ) {
                    // startWithPop opens the comment thread in place of this fragment instead of
                    // stacking it.
                    startWithPop(
                        CommentDetailFragment.newInstance(
                            commentAdapter?.data?.get(position),
                            DetailNewsBean().apply {
                                id = newsBean?.newsId
                                catid = ""
                            })
                    )
                } else {
                    // Slot 4 is built with toString on a nullable value, so a null bean or type
                    // gives the text "null", not null.
                    showCommentDialog(
                        arrayOf(
                            newsBean?.newsId,
                            newsBean?.catid,
                            newsBean?.title,
                            newsBean?.posterid,
                            newsBean?.type.toString(),
                            commentAdapter?.data?.get(position)?.id,
                            commentAdapter?.data?.get(position)?.userid,
                            commentAdapter?.data?.get(position)?.username,
                            EmojiUtils.decodeUnicodeEscapes(commentAdapter?.data?.get(position)?.content)
                        )
                    )
                }
            }
        })

        // Each pull-to-refresh restarts paging at page 1, and the 4002 handler then replaces the
        // list instead of appending.
        binding!!.refreshLayout.setOnRefreshListener {
            pageNum = 1
            model.requestPagedList(newsBean?.catid, newsBean?.newsId, pageNum)
        }
        // With needLoad the bean is only partial, so the video area stays hidden until the 4001
        // response triggers bindNewsData.
        if (!needLoad) {
            bindNewsData()
        } else {
            binding!!.videoLayout.visibility = View.GONE
            model.requestList(newsBean?.catid, newsBean?.newsId)
        }

        binding!!.refreshLayout.autoRefresh()
    }

    /**
     * Runs the favourite toggle through collectWithLoginCheck, so it does nothing but open login
     * when logged out.
     */
    fun doCollect() {
        val joinPoint = Factory.makeJP(collectJoinPoint, this, this)
        collectWithLoginCheck(
            this,
            joinPoint,
            LoginCheckAspect.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }

    fun doFollow() {
        val joinPoint = Factory.makeJP(followJoinPoint, this, this)
        followWithLoginCheck(
            this,
            joinPoint,
            LoginCheckAspect.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> _mActivity.onBackPressed()

            R.id.share -> {
                DialogReport(_mActivity).show()
            }

            R.id.detail_web_collect -> doCollect()

            // A top-level comment fills the four reply slots with "0", "0", "" and "".
            R.id.detail_web_input_comment -> {
                showCommentDialog(
                    arrayOf(
                        newsBean?.newsId,
                        newsBean?.catid,
                        newsBean?.title,
                        newsBean?.posterid,
                        newsBean?.type.toString(),
                        "0",
                        "0",
                        "",
                        ""
                    )
                )
            }

            R.id.detail_web_praise -> {
                doPraise()
            }

            R.id.detail_web_share_layout -> {
                showShareDialog()
            }

            R.id.follow -> {
                doFollow()
            }
        }
    }

    /**
     * Reads the keys written by newInstance; without arguments, needLoad stays false and newsBean
     * stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            needLoad = arguments.getBoolean("needLoad")
            // A missing or null "bean" gives a null newsBean, and a value of another type throws
            // ClassCastException here.
            newsBean = arguments.getSerializable("bean") as NewsFoundationBean?
        }
    }

    /**
     * Puts the video manager's saved lastListener back as its listener and clears the saved slot
     * before releasing every GSY player, then drops the orientation listener and the cover video
     * cache.
     */
    override fun onDestroy() {
        binding!!.player.gsyVideoManager.setListener(binding!!.player.gsyVideoManager.lastListener())
        binding!!.player.gsyVideoManager.setLastListener(null)
        GSYVideoManager.releaseAllVideos()
        if (orientationUtils != null) {
            orientationUtils!!.releaseListener()
        }
        CoverVideoCache.clearVideo()
        super.onDestroy()
    }

    override fun onLoadMoreRequested() {
        // Fewer than 20 loaded items means the first page was already short, so the list is ended
        // without a request. Example: page 1 returned 20, pageNum is 2, so page 2 is requested.
        if (commentAdapter?.data?.size!! >= 20) {
            model.requestPagedList(newsBean?.catid, newsBean?.newsId, pageNum)
        } else {
            commentAdapter?.loadMoreEnd(hasLoaded)
        }
    }

    protected override fun onSuccess(response: BaseResponse) {
        // The server copy replaces the argument bean entirely, and its title is then overwritten
        // with the fixed text "互动".
        if (response.tag == 4001 && response is InteractionResponseModel) {
            newsBean = response.data.news
            newsBean?.title = "互动"
            bindNewsData()
        } else if (response.tag == 4002 && response is CommentListResponseModel) {
            // Only non-empty pages are shown; an empty page is handled in the else branch below.
            if (DataUtils.isListNotEmpty(response.data)) {
                if (pageNum != 1) {
                    commentAdapter?.addData(response.data)
                    commentAdapter?.loadMoreComplete()
                } else {
                    commentAdapter?.setNewData(response.data)
                }

                // Example: page 1 returns 20, so the list is replaced and pageNum becomes 2; page
                // 2 returns 7, so they are appended, load-more completes, then ends, and pageNum
                // stays 2.
                if (response.data.size < 20) {
                    commentAdapter?.loadMoreEnd(hasLoaded)
                } else {
                    pageNum += 1
                }
                binding!!.refreshLayout.finishRefresh()
            } else {
                // An empty later page ends load-more; an empty first page stops the spinner and
                // shows an empty list.
                if (pageNum != 1) {
                    commentAdapter?.loadMoreEnd(hasLoaded)
                } else {
                    binding!!.refreshLayout.finishRefresh()
                    commentAdapter?.setNewData(null)
                }
            }
        }
    }

    /**
     * Goes through praiseWithLoginCheck; performPraise then refuses a second praise with a toast.
     */
    fun doPraise() {
        val joinPoint = Factory.makeJP(praiseJoinPoint, this, this)
        praiseWithLoginCheck(
            this,
            joinPoint,
            LoginCheckAspect.aspectOf(),
            joinPoint as ProceedingJoinPoint
        )
    }

    /**
     * Runs from initView when needLoad is false, or after the 4001 response otherwise. Every view
     * state comes from newsBean as it is at call time.
     */
    private fun bindNewsData() {
        binding!!.toolbar.titleText.text = newsBean?.title
        ImageLoader.loadSized(binding!!.head, newsBean?.avatar, R.mipmap.default_icon_head)
        binding!!.name.text = newsBean?.nickname
        binding!!.time.text = newsBean?.inputtime
        newsBean?.let { binding!!.follow.setStatus(it.follow) }
        binding!!.contentText.text = newsBean?.content
        // A praised post shows as selected and is disabled, so the praise button cannot be tapped
        // again.
        binding!!.footer.detailWebPraise.isSelected = newsBean?.isPraised == 1
        binding!!.footer.detailWebPraise.isEnabled = newsBean?.isPraised != 1
        binding!!.footer.detailWebCollect.isSelected = newsBean?.iscell == 1
        // A non-numeric plsum or ding counts as 0. When they are null, the previous counts stay.
        newsBean?.plsum?.let { commentCount = it.toIntOrNull() ?: 0 }
        newsBean?.ding?.let { praiseCount = it.toIntOrNull() ?: 0 }
        NetworkUtil.showBadge(binding!!.footer.detailWebCommentLayout, commentCount, 0, 8, 2, 10)
        NetworkUtil.showBadge(binding!!.footer.detailWebPraiseLayout, praiseCount, 0, 8, 2, 10)

        // The call with the news and category ids is made only for a logged-in user.
        if (AppPrefs.getBoolean("is_logined", false)) {
            NetworkUtil.submitSecondPair(newsBean?.newsId, newsBean?.catid)
        }

        if (!TextUtils.isEmpty(newsBean?.videourl)) {
            val videoLayout = binding!!.videoLayout
            videoLayout.visibility = View.VISIBLE
            val layoutParams = videoLayout.layoutParams
            val displayMetrics = videoLayout.resources.displayMetrics
            val height: Int? = newsBean?.video_height
            val width: Int? = newsBean?.video_width
            // Screen width minus a 12dp margin on each side, e.g. 1080 − 2·36 = 1008 px on a 3x
            // screen.
            val initWidth = displayMetrics.widthPixels - getDimenPixel(R.dimen.dp_12) * 2
            // 根据高宽和设备唯独计算合适长度
            if (height != null && width != null && height > width) {
                layoutParams.height = initWidth * height / width
            } else {
                layoutParams.height = initWidth / 2
            }
            val videoPlayer = binding!!.player
            videoPlayer.titleTextView.visibility = View.GONE
            videoPlayer.backButton.visibility = View.GONE
            videoPlayer.fullscreenButton.setOnClickListener { videoPlayer.startWindowFullscreen(_mActivity, true, true) }
            // The cover starts inside the layout; Android throws if a view that still has a parent
            // is added to another ViewGroup, so it is detached before the builder receives it.
            if ((binding!!.cover.parent as ViewGroup?) != null) {
                (binding!!.cover.parent as ViewGroup).removeView(binding!!.cover)
            }
            NetworkUtil.buildVideoPlayer(binding!!.cover, newsBean?.videourl, 0)
                .setVideoAllCallBack(DetailVideoCallback())
                .build(binding!!.player)
            ImageLoader.loadSized(binding!!.cover, newsBean?.thumb, R.mipmap.index_placeholder_normal)
            // Autoplay needs the Wi-Fi video preference (default on) and an active Wi-Fi
            // connection; otherwise the cover stays until the user taps play.
            if (AppPrefs.getBoolean("is_wifi_video_open", true) && NetworkUtils.isWifiConnected()
            ) {
                binding!!.player.initPlayer()
                binding!!.player.startPlayLogic()
            }
            // Rotation handling is disabled, so fullscreen is reached only through the button
            // wired above.
            orientationUtils = OrientationUtils(_mActivity, binding!!.player)
            orientationUtils!!.isEnable = false
        } else {
            binding!!.videoLayout.visibility = View.GONE
        }

        // 有图片
        if (DataUtils.isListEmpty(newsBean?.thumbs)) {
            binding!!.pics.visibility = View.GONE
        } else {
            with(binding!!.pics) {
                visibility = View.VISIBLE
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                // A six-span grid lets 1, 2 and 3 columns all divide evenly.
                layoutManager = WrapGridLayoutManager(_mActivity, 6)

                val adapter = BreakNewsPicAdapter(
                    _mActivity,
                    newsBean?.thumbs,
                    StringEscapeUtils.unescapeHtml4(newsBean?.title)
                )
                // Spans per image: 1 image → 6 (full width), 2 → 3 (one row of two), 3 → 2 (one
                // row of three), 4 → 3 (a 2×2 block), 5 or more → 2 (rows of three). A null list
                // falls to 2.
                adapter.setSpanSizeLookup { _, _ ->
                    when (newsBean?.thumbs?.size) {
                        1 -> {
                            6
                        }
                        2 -> {
                            3
                        }
                        3 -> {
                            2
                        }
                        4 -> {
                            3
                        }
                        else -> {
                            2
                        }
                    }
                }
                setAdapter(adapter)
            }
        }
    }

    // 分享
    private fun showShareDialog() {
        // Title, description, thumbnail, share URL and ids all come from newsBean, so whatever was
        // last bound is shared.
        val dialogShare = DialogShare(_mActivity, false)
        dialogShare.setShareInfo(
            newsBean?.title,
            newsBean?.description,
            newsBean?.thumb,
            newsBean?.shareUrl,
            newsBean?.newsId,
            newsBean?.catid
        )
        dialogShare.show()
    }

    companion object {
        @JvmStatic
        fun newInstance(bean: NewsFoundationBean?, needLoad: Boolean): InteractionDetailFragment {
            val detailInteractionFragment = InteractionDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            bundle.putBoolean("needLoad", needLoad)
            detailInteractionFragment.arguments = bundle
            return detailInteractionFragment
        }

        private var collectJoinPoint: JoinPoint.StaticPart? = null
        private var praiseJoinPoint: JoinPoint.StaticPart? = null
        private var followJoinPoint: JoinPoint.StaticPart? = null
        private var commentJoinPoint: JoinPoint.StaticPart? = null

        /**
         * Runs once when the companion object loads, before any instance can call doCollect,
         * doPraise, doFollow or showCommentDialog.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("InteractionDetailFragment.kt", InteractionDetailFragment::class.java)
            collectJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "doCollect", "com.jaltalor.jinantimes.fragment.interaction.child.InteractionDetailFragment", "", "", "", "void"),
                303
            )
            praiseJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "doPraise", "com.jaltalor.jinantimes.fragment.interaction.child.InteractionDetailFragment", "", "", "", "void"),
                312
            )
            followJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "doFollow", "com.jaltalor.jinantimes.fragment.interaction.child.InteractionDetailFragment", "", "", "", "void"),
                335
            )
            commentJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "showCommentDialog", "com.jaltalor.jinantimes.fragment.interaction.child.InteractionDetailFragment", "[Ljava.lang.String;", "news", "", "void"),
                0
            )
        }

        /**
         * Checks the "is_logined" preference, which defaults to false. When logged in it runs the
         * action and prints any Throwable instead of rethrowing. Otherwise it opens login and
         * drops the action. The other three wrappers follow the same pattern.
         */
        private fun collectWithLoginCheck(
            fragment: InteractionDetailFragment,
            joinPoint: JoinPoint,
            aspect: LoginCheckAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            if (AppPrefs.getBoolean("is_logined", false)) {
                try {
                    performCollect(fragment, proceedingJoinPoint)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            } else {
                val topActivity = ActivityUtils.getTopActivity()
                // Login opens only over a live top activity; a null or finishing one means the tap
                // does nothing.
                if (topActivity != null && !topActivity.isFinishing) {
                    Navigator.openLogin(topActivity)
                }
            }
        }

        /**
         * Requests the opposite of the collect button's current selected state, so each tap flips
         * the favourite.
         */
        private fun performCollect(fragment: InteractionDetailFragment, joinPoint: JoinPoint) {
            NetworkUtil.toggleFavorite(
                fragment.binding!!.footer.detailWebCollect,
                fragment.newsBean?.newsId,
                fragment.newsBean?.catid,
                !fragment.binding!!.footer.detailWebCollect.isSelected,
                CollectCallback(fragment)
            )
        }

        private fun openCommentDialog(fragment: InteractionDetailFragment, news: Array<String?>, joinPoint: JoinPoint) {
            // The callback raises the comment badge by one each time the dialog invokes it.
            val commentDialog = CommentDialog(fragment._mActivity, news) {
                fragment.commentCount += 1
                NetworkUtil.showBadge(fragment.binding!!.footer.detailWebCommentLayout, fragment.commentCount, 0, 8, 2, 10)
            }
            commentDialog.setNewsInfo(news)
            commentDialog.show()
        }

        private fun commentWithLoginCheck(
            fragment: InteractionDetailFragment,
            news: Array<String?>,
            joinPoint: JoinPoint,
            aspect: LoginCheckAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            if (AppPrefs.getBoolean("is_logined", false)) {
                try {
                    openCommentDialog(fragment, news, proceedingJoinPoint)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            } else {
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity != null && !topActivity.isFinishing) {
                    Navigator.openLogin(topActivity)
                }
            }
        }

        private fun followWithLoginCheck(
            fragment: InteractionDetailFragment,
            joinPoint: JoinPoint,
            aspect: LoginCheckAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            if (AppPrefs.getBoolean("is_logined", false)) {
                try {
                    performFollow(fragment, proceedingJoinPoint)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            } else {
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity != null && !topActivity.isFinishing) {
                    Navigator.openLogin(topActivity)
                }
            }
        }

        private fun performFollow(fragment: InteractionDetailFragment, joinPoint: JoinPoint) {
            // FollowHelper reports the new follow status. It is written back to the bean and the
            // button, then posted with the user id as an IntPairEvent on the activity's event bus.
            FollowHelper().followUser(fragment._mActivity, fragment.newsBean?.userid, fragment.newsBean?.follow) {
                fragment.newsBean?.follow = it
                fragment.binding!!.follow.setStatus(it)
                EventBusManager.getEventBus(fragment._mActivity).post(IntPairEvent(fragment.newsBean?.userid, it))
            }
        }

        private fun praiseWithLoginCheck(
            fragment: InteractionDetailFragment,
            joinPoint: JoinPoint,
            aspect: LoginCheckAspect,
            proceedingJoinPoint: ProceedingJoinPoint
        ) {
            if (AppPrefs.getBoolean("is_logined", false)) {
                try {
                    performPraise(fragment, proceedingJoinPoint)
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            } else {
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity != null && !topActivity.isFinishing) {
                    Navigator.openLogin(topActivity)
                }
            }
        }

        private fun performPraise(fragment: InteractionDetailFragment, joinPoint: JoinPoint) {
            // The selected state set in bindNewsData marks an earlier praise, so the request is
            // skipped with a toast.
            if (fragment.binding!!.footer.detailWebPraise.isSelected) {
                ToastUtils.showShort("您已赞过")
                return
            }
            NetworkUtil.submitWithCallback(
                fragment.binding!!.footer.detailWebPraise,
                fragment.newsBean?.newsId,
                fragment.newsBean?.catid,
                PraiseCallback(fragment)
            )
        }
    }
}
