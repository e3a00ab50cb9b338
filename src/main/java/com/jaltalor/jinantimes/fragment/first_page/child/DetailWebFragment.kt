/*
 * Shows one news article by id and category: it fetches the article over HTTP, renders its body
 * inside a WebView that is itself a header of the comment list, and pages comments in below it. A
 * successful detail response is stored in detailModel and also serialized into json, which the
 * local HTML page reads back through JsBridge. When the page finishes loading, a second header is
 * bound with the vote, author, statement and related news. The footer and toolbar drive praise,
 * collect, comment, share, video and floating audio playback. onStart and onStop bracket a
 * stay-time report, and onDestroy releases the video player and the WebView.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.annotation.SuppressLint
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaltalor.framwork.base.BaseFragment
import com.jaltalor.framwork.util.ImageLoader
import com.jaltalor.framwork.util.Navigator
import com.jaltalor.framwork.util.NetworkUtil
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.activity.ImageShowActivity
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.adapter.NewsCommentAdapter
import com.jaltalor.jinantimes.adapter.NewsRelationAdapter
import com.jaltalor.jinantimes.app.App
import com.jaltalor.jinantimes.databinding.FragmentDetailWebNewBinding
import com.jaltalor.jinantimes.databinding.LayoutDetailwebHeaderBinding
import com.jaltalor.jinantimes.event.RefreshEvent
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.CommentBean
import com.jaltalor.jinantimes.model.DetailStatusResponseModel
import com.jaltalor.jinantimes.model.MemlistsBean
import com.jaltalor.jinantimes.network.CommonParams
import com.jaltalor.jinantimes.network.JsonCallback
import com.jaltalor.jinantimes.utils.CoverVideoCache
import com.jaltalor.jinantimes.utils.DataUtils
import com.jaltalor.jinantimes.utils.EmojiUtils
import com.jaltalor.jinantimes.utils.EventTracker
import com.jaltalor.jinantimes.utils.FontCache
import com.jaltalor.jinantimes.utils.GsonUtils
import com.jaltalor.jinantimes.utils.NewsInteraction
import com.jaltalor.jinantimes.utils.NewsJumper
import com.jaltalor.jinantimes.utils.ShareHelper
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.views.CommentDialog
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager
import com.jaltalor.jinantimes.views.dialog.DialogConfirm
import com.jaltalor.jinantimes.views.dialog.DialogShare
import com.jaltalor.jinantimes.views.dialog.WindowFloat
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.builder.PostFormBuilder
import okhttp3.Call
import okhttp3.Request
import org.greenrobot.eventbus.Subscribe
import org.jsoup.Jsoup

class DetailWebFragment : BaseFragment<HomeModel, FragmentDetailWebNewBinding>(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read once when the fragment is constructed; 1 selects the bundled body font and its
     * lazy-loading HTML page, and any other value uses the default typeface.
     */
    private val typeFace: Int = AppPrefs.getInt("type_face", 1)
    /**
     * Font size code passed to the HTML page and mapped to a title size in bindNews; an unknown
     * code, including the default "n", falls back to sp_24.
     */
    private val textSize: String = AppPrefs.getString("text_size", "n")
    /**
     * Set when a related-video click has already released every player, so onDestroy skips
     * releasing them a second time.
     */
    private var video_isFinish = false
    /**
     * Public flag read only by refreshComments, where together with isTab it decides whether the
     * loading overlay is hidden.
     */
    var isRefresh = false

    /**
     * Null until the first successful detail response; many methods dereference it with !!, so
     * they must run only after loadDetail succeeds.
     */
    private var detailModel: DetailStatusResponseModel? = null
    /**
     * Starts from the "isShare" argument and is overwritten by the server's is_share flag in
     * loadDetail; it decides whether any share UI is shown.
     */
    private var isShare = false
    private var shareHelper: ShareHelper? = null
    /**
     * The comment list's layout manager, kept so onClick can jump between the article and the
     * comments.
     */
    private var layoutManager: WrapContentLinearLayoutManager? = null

    override val layoutId: Int get() = R.layout.fragment_detail_web_new

    /**
     * Serialized copy of the latest detail response, handed to the page through JsBridge.getJson;
     * it stays null until a detail load succeeds.
     */
    var json: String? = null
    private var orientationUtils: OrientationUtils? = null

    /**
     * Inflated without a parent in initViews and attached to the comment adapter as a header only
     * later, in bindHeader.
     */
    private var headerBinding: LayoutDetailwebHeaderBinding? = null

    /**
     * Created on first use and reused afterwards, with its news arguments swapped in through
     * setNewsInfo.
     */
    private var commentDialog: CommentDialog? = null

    private var loadingAnimation: AnimationDrawable? = null
    /**
     * Set in onStart; onStop subtracts it from the current time to get the stay time in
     * milliseconds.
     */
    private var startTime: Long = 0
    /**
     * Running sum of vertical scroll deltas on the comment list, used in onStop as the read depth.
     */
    private var scrollY = 0

    /**
     * Public list that refreshComments pushes into the adapter, but only when it is non-empty.
     */
    var comments: List<CommentBean>? = null
    private var newsId: String? = null
    private var catId: String? = null
    /**
     * From the "PLAY_TIME" argument; any value above 0 makes playVideo call
     * CoverVideoCache.restoreVideo before starting.
     */
    private var playTime = 0
    /**
     * True when the article HTML contains "<img"; the page asks for it through JsBridge.hasImg.
     */
    private var hasImg = true
    /**
     * Comment page number sent to the server; loadComments resets it to 1 on every load that is
     * not a load-more.
     */
    var page = 1
    /**
     * Becomes true once the WebView has finished its page; refreshComments uses it to decide on
     * the loading overlay.
     */
    private var isTab = false
    /**
     * Tracks whether the list is currently scrolled past the first row; the footer comment button
     * toggles the list between the two positions.
     */
    private var commentsSdown = false
    /**
     * Set on the first successful detail response; refreshComments re-enables pull-to-refresh only
     * after it is set.
     */
    private var detailLoaded = false
    var hasComments: Boolean = false
    /**
     * Parsed from the news plsum field and raised by one for each comment posted through the
     * dialog; 0 makes the comment button open the dialog instead of scrolling.
     */
    private var commentCount = 0
    var praiseCount: Int = 0

    private var relationAdapter: NewsRelationAdapter? = null

    private var titleView: TextView? = null
    var commentAdapter: NewsCommentAdapter? = null
    private var webView: WebView? = null


    /**
     * Views are built before both requests start because their callbacks write to the binding and
     * the adapter; the detail and the first comment page are requested side by side.
     */
    override fun initView() {

        applyNightMode()

        setSwipeBackEnable(true)
        initViews()


        loadDetail(false)
        loadComments(false)
    }

    private var groupIds: String? = null
    private var cateName: String? = null
    private var reqId: String? = null

    /**
     * Copies the launch arguments into fields before any view exists and reports the detail visit;
     * a missing "PLAY_TIME" gives 0 and a missing "isShare" gives false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        newsId = bundle?.getString("NEWS_ID")
        catId = bundle?.getString("CAT_ID")
        playTime = bundle?.getInt("PLAY_TIME") ?: 0
        isShare = bundle?.getBoolean("isShare") ?: false
        groupIds = bundle?.getString("groupIds")
        cateName = bundle?.getString("cateName")
        reqId = bundle?.getString("reqId")
        EventTracker.reportGoDetail(cateName, null, groupIds, null, null, reqId)
    }

    /**
     * Fills the second list header from detailModel, so it needs a loaded detail; it runs from
     * onPageFinished, which can fire again for the same page.
     */
    private fun bindHeader() {
        (headerBinding?.root?.parent as ViewGroup?)?.removeView(headerBinding?.root)
        // Removing the root from its old parent first lets the same header be added again; Android
        // rejects adding a view that still has a parent.
        commentAdapter?.addHeaderView(headerBinding?.root)
        if (detailModel?.vote != null) {
            detailModel?.vote?.apply {
                headerBinding?.voteSubject?.text = this.subject
                headerBinding?.voteCount?.text = String.format("%s人参与", this.votenumber)
                // A LinkedHashMap keeps the options in server order; if two options share a title,
                // the later count replaces the earlier one.
                val optionsMaps = LinkedHashMap<String, Int>()
                for (i in 0 until options.size) {
                    optionsMaps[options[i].title] = options[i].count
                }
                // A second argument of true corresponds to isvote == 1 on the response.
                headerBinding?.voteView?.initVote(optionsMaps, this.isvote == 1)
                headerBinding?.voteView?.setAnimationRate(600L)
                // Returning false here leaves a guest's vote unrecorded and opens the login page
                // instead.
                headerBinding?.voteView?.setVoteListener { view, position, isAloneSelect ->
                    if (!AppPrefs.getBoolean("is_logined", false)) {
                        Navigator.openLogin(_mActivity)
                        return@setVoteListener false
                    }
                    if (isAloneSelect) {
                        headerBinding?.voteView?.selectOption(view, true)
                    }
                    NetworkUtil.requestDelete(options[position].optionid)
                    true
                }
            }
        } else {
            headerBinding?.voteLayout?.visibility = View.GONE
        }

        val author = detailModel?.author
        if (author != null) {
            // With an author present, the avatar, name and info come from it; without one the
            // whole author row is hidden.
            ImageLoader.loadSized(headerBinding?.authorHead, author.headimg, R.mipmap.default_icon_head)
            headerBinding?.authorName?.text = author.nickname
            headerBinding?.authorInfo?.text = author.reporterinfo

            headerBinding?.authorLayout?.setOnClickListener {
                if (!Navigator.ensureLoggedIn(_mActivity)) return@setOnClickListener
                val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java)
                intent.putExtra("catid", "72")
                intent.putExtra("reporter_id", author.userid)
                intent.putExtra("hdtype", "1")
                intent.putExtra("TAG", 38)
                _mActivity.startActivity(intent)
            }

            headerBinding?.authorLayout?.setOnClickListener {
                val intent1 = Intent(_mActivity, SwipeBackCommonActivity::class.java)
                val info = MemlistsBean()
                info.nickname = author.nickname
                info.headimg = author.headimg
                info.reporterinfo = author.reporterinfo
                info.userid = author.userid

                intent1.putExtra("TAG", 95)
                intent1.putExtra("reportinfo", info)
                _mActivity.startActivity(intent1)
            }
        } else {
            headerBinding?.authorLayout?.visibility = View.GONE
        }

        // A value of 1 replaces the statement texts with the fixed notice; otherwise the row is
        // hidden only for non-original news (is_original == 0) and keeps its layout defaults for
        // the rest.
        if (detailModel!!.more.is_dakahao == 1) {
            headerBinding?.statementTitle?.text = "【特别声明】"
            headerBinding?.statementContent?.text = "本文为“晨光号”作者文章，仅代表该作者个人观点，晨光客户端仅提供信息发布平台。"
        } else {
            if (detailModel!!.news.is_original == 0) {
                headerBinding?.statementLayout?.visibility = View.GONE
            }
        }

        // The related list sits inside another RecyclerView header, so it is kept from taking
        // focus and sized through WrapContentLinearLayoutManager.
        headerBinding?.relationList?.isFocusableInTouchMode = false
        headerBinding?.relationList?.setHasFixedSize(true)
        headerBinding?.relationList?.layoutManager = WrapContentLinearLayoutManager(_mActivity)
        // With no related items, both the title and the list are hidden instead of showing an
        // empty section.
        if (DataUtils.isListNotEmpty(detailModel!!.relation)) {
            loadRelatedNews()
        } else {
            headerBinding?.relationTitle?.visibility = View.GONE
            headerBinding?.relationList?.visibility = View.GONE
        }
    }

    /**
     * Image URLs collected from the article body by JsBridge.showSource and passed whole to the
     * image viewer, so it can page through every picture.
     */
    private val imgs = ArrayList<String>()

    /**
     * Both actions route through the companion's login-checked helpers, which catch and print any
     * error.
     */
    private fun praise() {
        doPraiseChecked(this)
    }

    private fun collect() {
        doCollectChecked(this)
    }


    /**
     * Wires click handlers, the toolbar audio animation, the video area size, pull-to-refresh, the
     * comment list and its scroll tracking, a title header and a WebView header, in that order;
     * the title becomes header 0 and the WebView header 1.
     */
    private fun initViews() {
        binding.clickListener = this
        binding.toolbar.clickListener = this
        binding.footer.clickListener = this

        binding.toolbar.toolbarShareLayout.visibility = View.VISIBLE
        binding.toolbar.toolbarSoundLayout.visibility = View.VISIBLE

        // The cast on the next line requires this drawable resource to be an animation list;
        // showFloatWindow later starts and stops it.
        binding.toolbar.toolbarSoundPlay.setImageResource(R.drawable.button_play_animation)
        loadingAnimation = binding.toolbar.toolbarSoundPlay.drawable as AnimationDrawable

        // Sizes the video area to 16:9 of the screen width plus the status bar; for example, a
        // 1080 px width and a 72 px status bar give 1080*9/16 + 72 = 607 + 72 = 679 px.
        val params = binding.videoLayout.layoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height =
            (ScreenUtils.getAppScreenWidth() * 9 / 16 + resources.getDimension(R.dimen.statusbar_view_height)).toInt()

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189))

        binding.list.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            isFocusableInTouchMode = false
            setHasFixedSize(true)
            // The same instance is stored in the fragment field so onClick can call
            // scrollToPositionWithOffset on it.
            layoutManager = WrapContentLinearLayoutManager(_mActivity).also { this@DetailWebFragment.layoutManager = it }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // dy is summed only while the total is still non-negative; once it drops below
                    // zero it stops being updated.
                    if (this@DetailWebFragment.scrollY >= 0) {
                        this@DetailWebFragment.scrollY += dy
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // State 0 is RecyclerView's idle state; when scrolling stops with any row
                    // after position 0 in view, the list counts as scrolled down.
                    if (newState == 0
                        && recyclerView.layoutManager is LinearLayoutManager
                        && (recyclerView.layoutManager as? LinearLayoutManager)!!.findLastVisibleItemPosition() > 0
                    ) {
                        commentsSdown = true
                    }
                }
            })
        }
        commentAdapter = NewsCommentAdapter(_mActivity, null).also {
            it.setOnLoadMoreListener(this, binding.list)
            // Comments with no replies (replysum empty or "0") open a reply dialog aimed at that
            // comment; otherwise its reply thread opens in CommentDetailFragment.
            it.setOnItemClickListener { _, _, position ->
                val comment = commentAdapter!!.data[position] as CommentBean
                val sum = comment.replysum
                if (TextUtils.isEmpty(sum) || sum == "0") {
                    showCommentDialog(
                        buildCommentArgs(
                            comment.id,
                            comment.userid,
                            comment.username,
                            EmojiUtils.decodeUnicodeEscapes(comment.content)
                        )
                    )
                } else {
                    startWithPop(CommentDetailFragment.newInstance(comment, detailModel!!.news))
                }
            }
        }
        // The title header is built here with fixed padding and colours, but its text, font and
        // size are set in bindNews once the detail arrives.
        commentAdapter?.let { ada ->
            titleView = TextView(context).apply {
                setBackgroundResource(R.color.toolbar_normal_bg_color)
                setLineSpacing(
                    context.resources.getDimensionPixelOffset(R.dimen.dp_4).toFloat(), 1f
                )
                val p = context.resources.getDimensionPixelOffset(R.dimen.dp_16)
                setPadding(p, p, p, p)
                setTextColor(ColorUtils.getColor(R.color.news_item_title_text_color))
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                layoutParams = RecyclerView.LayoutParams(-1, -2)
                ada.addHeaderView(this)
            }
        }

        // Built on the application context and added to the list as a header, so the article
        // scrolls together with the comments below it.
        webView = WebView(_mActivity.applicationContext).apply {

            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                setSupportZoom(true)
                builtInZoomControls = true
                useWideViewPort = true
                setSupportMultipleWindows(false)
                loadWithOverviewMode = true
                setAppCacheEnabled(true)
                domStorageEnabled = true
                setGeolocationEnabled(true)
                setAppCacheMaxSize(Long.MAX_VALUE)
                pluginState = WebSettings.PluginState.ON_DEMAND
                // Pages are always fetched fresh instead of from the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            setWebChromeClient(WebChromeClient())
            setWebViewClient(object : WebViewClient() {

                // Runs once the local HTML page has rendered: it copies the body's HTML back into
                // native code, hooks image clicks, then builds the second header and refreshes
                // comments; bindHeader relies on detailModel, which bindNews has already set
                // before loading the page.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    if (Build.VERSION.SDK_INT > 26) {
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }
                    view.settings.blockNetworkImage = false
                    // Sends the innerHTML of the page element newContentDiv to
                    // JsBridge.showSource, which collects the image URLs for the viewer.
                    val s =
                        ("javascript:window.local_obj.showSource(''+document.getElementById('newContentDiv').innerHTML+'');")
                    view.loadUrl(s)
                    // Gives each image in the body whose "ad" attribute is missing, empty or
                    // "false" a click handler that calls JsBridge.openImage with its src; images
                    // marked as ads get none.
                    val strJScript = "javascript:(function () {" +
                            "    var objs = document.getElementById('newContentDiv').getElementsByTagName(\"img\");" +
                            "    for (var i = 0; i < objs.length; i++) {" +
                            "        var attr = objs[i].getAttribute(\"ad\");" +
                            "        if (null == attr || \"\" === attr || \"false\" === attr) {" +
                            "            objs[i].onclick = function () {" +
                            "                window.local_obj.openImage(this.src);" +
                            "            }" +
                            "        }" +
                            "    }" +
                            "})()"
                    view.loadUrl(strJScript)
                    isFocusable = true
                    bindHeader()
                    // From here on, a detail refresh together with isRefresh lets refreshComments
                    // hide the loading overlay.
                    isTab = true
                    refreshComments()
                }

                override fun onReceivedSslError(
                    webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError
                ) {
                    // Any certificate error cancels the load instead of continuing with it.
                    sslErrorHandler.cancel()
                }

                // Returning true on every path means the WebView never navigates away from the
                // article itself.
                @Suppress("OverridingDeprecatedMember")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Links starting with "keywords" have the "keywords:" prefix removed and open
                    // SwipeBackCommonActivity with that keyword; every other URL opens through
                    // Navigator.openOutUrl.
                    if (url.startsWith("keywords")) {
                        startActivity(Intent(_mActivity, SwipeBackCommonActivity::class.java).apply {
                            putExtra("TAG", 555)
                            putExtra("keyword", url.replace("keywords:", ""))
                        })
                    } else {
                        // A missing is_share counts as shareable; otherwise only "1" allows
                        // sharing.
                        val share =
                            if (detailModel!!.news.is_share != null) detailModel!!.news.is_share == "1" else true
                        Navigator.openOutUrl(_mActivity, "", "", "", url, share, true, 0L)
                    }

                    return true
                }
            })
            // The name "local_obj" must match the window.local_obj calls in the injected scripts
            // and the HTML page.
            addJavascriptInterface(JsBridge(), "local_obj")
            setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        }
        // Added after the title view, so the WebView is header 1 and the bindHeader header comes
        // after it.
        commentAdapter?.addHeaderView(webView)
        headerBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.layout_detailweb_header, null, false
        )
        headerBinding!!.clickListener = this
        // Runs before any request so the share UI already matches the "isShare" argument while the
        // detail is loading.
        updateCommentHeader()
    }


    /**
     * Builds the nine-element argument array for CommentDialog: five news fields (null before the
     * detail loads) followed by the id, user id, name and content of the comment being replied to;
     * "0", "0", "", "" stand for a top-level comment.
     */
    private fun buildCommentArgs(id: String, userid: String, userName: String, content: String) =
        arrayOf(detailModel?.news?.id,
            detailModel?.news?.catid,
            detailModel?.news?.title,
            detailModel?.news?.posterid,
            detailModel?.news?.type,
            id,
            userid,
            userName,
            content)


    /**
     * Posts one page of 20 comments for this news id and category; a load-more call reuses the
     * current page value, while any other call resets it to 1 first.
     */
    private fun loadComments(isLoadMore: Boolean) {
        if (!isLoadMore) {
            page = 1
        }
        val builder1 = OkHttpUtils.post().url("https://api.newsapp.example/index.php?m=api&c=coment&a=getcomment_pub")
            .tag(this@DetailWebFragment)
        val builder2 = builder1 as PostFormBuilder
        with(builder2) {
            params(CommonParams.addCommonParams(null))
            addParams("catid", catId)
            addParams("newsid", newsId)
            addParams("page", page.toString())
            addParams("num", 20.toString())
            build()
                .execute(CommentListCallback(isLoadMore, this@DetailWebFragment))
        }
    }

    /**
     * Fetches the article detail; isRefresh true (from the EventBus refresh) keeps the loading
     * overlay hidden and makes bindNews skip its one-time view setup.
     */
    private fun loadDetail(isRefresh: Boolean) {
        val builder1 = OkHttpUtils.post().url("https://api.newsapp.example/index.php?m=api&c=content&a=show_pub&isAndriod=1")
        (builder1 as PostFormBuilder).params(CommonParams.addCommonParams(null))
            .addParams("id", newsId).addParams("catid", catId).tag(this)
            .build()
            .execute(object : JsonCallback<DetailStatusResponseModel>() {
                override fun onBefore(request: Request, id: Int) {
                    super.onBefore(request, id)
                    // Pull-to-refresh stays disabled until refreshComments or onError turns it
                    // back on.
                    binding.swipeRefreshLayout.isEnabled = false
                    if (!isRefresh) binding.detailLoadingLayout.visibility = View.VISIBLE
                }

                // Accepts the response only when news is present and code is 200; anything else
                // hides the loading overlay and footer and shows contentFrame, whose error_layout
                // click retries the load.
                override
                fun onResponse(response: DetailStatusResponseModel?, id: Int) {
                    if (response != null && response.news != null && response.code == 200) {
                        detailLoaded = true
                        val content: String = response.news.content
                        hasImg = content.contains("<img")

                        detailModel = response

                        // For example, is_share "0" against an isShare of true flips the flag to
                        // false and hides the share UI through updateCommentHeader.
                        val isShareNew =
                            if (detailModel!!.news.is_share != null) detailModel!!.news.is_share == "1" else true
                        if (isShareNew != isShare) {
                            isShare = isShareNew
                            updateCommentHeader()
                        }
                        // Serialized before bindNews loads the local page, so JsBridge.getJson
                        // already has data when the page asks for it.
                        json = GsonUtils.toJson(response)
                        commentAdapter!!.newsBean = detailModel!!.news
                        bindNews(isRefresh)
                    } else {
                        binding.detailLoadingLayout.visibility = View.GONE
                        binding.footer.root.visibility = View.GONE
                        binding.contentFrame.visibility = View.VISIBLE
                    }
                }

                // On a network failure the user can pull to refresh again, and contentFrame is
                // shown in place of the article.
                override fun onError(call: Call, e: Exception, id: Int) {
                    binding.detailLoadingLayout.visibility = View.GONE
                    binding.swipeRefreshLayout.isEnabled = true
                    binding.contentFrame.visibility = View.VISIBLE
                    binding.footer.root.visibility = View.GONE
                }
            })
    }


    /**
     * Marks every related item with playtype 1, then attaches an adapter whose clicks open the
     * item through NewsJumper.
     */
    private fun loadRelatedNews() {
        detailModel?.relation?.forEach {
            it.playtype = 1
        }
        headerBinding?.relationList?.isNestedScrollingEnabled = false
        headerBinding?.relationList?.let {
            relationAdapter = NewsRelationAdapter(_mActivity, detailModel?.relation).also {
                // When both the current news and the clicked item have type 9 or 10, every player
                // is released here first and video_isFinish stops onDestroy from releasing them
                // again.
                it.setOnItemClickListener { _, _, position ->
                    if (detailModel?.news?.type?.toInt() == 9 || detailModel?.news?.type?.toInt() == 10) {
                        if (detailModel?.relation?.get(position)?.type == 9 || detailModel?.relation?.get(position)?.type == 10) {
                            GSYVideoManager.releaseAllVideos()
                            CoverVideoCache.clearVideo()
                            video_isFinish = true
                        }
                    }
                    // Kotlin turns a null group_id into the string "null" here.
                    detailModel?.relation?.get(position)?.from_id =
                        detailModel?.news?.group_id.toString()
                    NewsJumper.handleItemClick(_mActivity, detailModel?.relation?.get(position), relationAdapter)
                }
            }
            it.adapter = relationAdapter
        }
    }


    /**
     * With ref false (first load) it attaches the adapter, starts video for types 9 and 10, styles
     * the title, loads the HTML page and sets the badges; on every call it reports the visit,
     * updates the praise and collect states and posts a view.
     */
    private fun bindNews(ref: Boolean) {
        if (!ref) {
            binding.list.adapter = commentAdapter
            // A non-numeric news type throws NumberFormatException from toInt.
            when (detailModel!!.news.type.toInt()) {
                9 -> playVideo()
                10 -> playVideo()
            }
            titleView?.text = detailModel!!.news.title
            titleView?.typeface = if (typeFace == 1) FontCache.loadTypeface(_mActivity, FontCache.bodyFontPath) else Typeface.DEFAULT
            // Maps the size code to a title size: "s" to sp_22, "b" to sp_26, "l" to sp_28, and
            // anything else to sp_24.
            val fontSize = when {
                textSize == "s" -> R.dimen.sp_22
                textSize == "b" -> R.dimen.sp_26
                textSize == "l" -> R.dimen.sp_28
                else -> R.dimen.sp_24
            }
            // Unit 0 is pixels, matching getDimensionPixelSize.
            titleView?.setTextSize(0, _mActivity.resources.getDimensionPixelSize(fontSize).toFloat())
            titleView?.setOnLongClickListener {
                ClipboardUtils.copyText(titleView?.text.toString())
                ToastUtils.showShort("标题已复制到剪贴板")
                true
            }
            if (typeFace == 1) {
                // The font and size codes go to the page as the ff and fs query parameters.
                webView?.loadUrl("file:///android_asset/html/index_vue_lazy.html?ff=$typeFace&fs=$textSize")
            } else {
                webView?.loadUrl("file:///android_asset/html/index_vue_lazy_default_font.html?ff=$typeFace&fs=$textSize")
            }
            // toIntOrNull turns null or non-numeric counts into 0; for example plsum "12" gives 12
            // and "12a" gives 0.
            commentCount = detailModel!!.news.plsum?.toIntOrNull() ?: 0
            praiseCount = detailModel!!.news.ding?.toIntOrNull() ?: 0
            NetworkUtil.showBadge(
                binding.footer.detailWebCommentLayout,
                commentCount,
                0,
                8,
                2,
                10
            )
            NetworkUtil.showBadge(
                binding.footer.detailWebPraiseLayout,
                praiseCount,
                0,
                8,
                2,
                10
            )
        }

        EventTracker.reportGoDetailAgain(cateName, null, groupIds, null, null, reqId)

        // isding "1" shows the praise as done and disables it, so a praise cannot be sent twice
        // from this screen.
        binding.footer.detailWebPraise.isSelected = detailModel!!.more.isding == "1"
        binding.footer.detailWebPraise.isEnabled = detailModel!!.more.isding != "1"
        binding.footer.detailWebCollect.isSelected = detailModel!!.more.iscell == "1"
        NewsInteraction.postView(detailModel!!.news.id)
        // The second pair request is sent only for a logged-in user.
        if (AppPrefs.getBoolean("is_logined", false)) {
            NetworkUtil.submitSecondPair(detailModel!!.news.id, detailModel!!.news.catid)
        }
    }

    private fun showShareDialog() {
        val shareDialog = DialogShare(_mActivity, false)
        shareDialog.setShareInfo(
            detailModel?.news?.title, detailModel?.news?.description, detailModel?.news?.thumb, detailModel?.news?.shareUrl, detailModel?.news?.id, detailModel?.news?.catid
        )
        shareDialog.show()
    }

    /**
     * Creates the ShareHelper lazily and shares nothing before the detail has loaded.
     */
    private fun shareToPlatform(type: Int) {
        if (shareHelper == null) {
            shareHelper = ShareHelper(_mActivity)
        }
        detailModel?.news?.let { news ->
            shareHelper?.share(
                type, news.title, news.description, news.shareUrl, news.thumb, news.id, news.catid
            )
        }
    }


    /**
     * Empty or null comments leave the current adapter data in place; the overlay and refresh
     * state change only once the detail has loaded.
     */
    fun refreshComments() {
        if (DataUtils.isListNotEmpty(comments)) commentAdapter?.setNewData(comments)
        if (detailLoaded) {
            if (isTab && isRefresh) binding.detailLoadingLayout.visibility = View.GONE
            binding.swipeRefreshLayout.isEnabled = true
        }
    }

    /**
     * When sharing is off, the toolbar share view becomes invisible and shrinks to 1x1 px so it
     * takes almost no space; the footer share row is removed and the header share row hidden, and
     * nothing here shows the header row again.
     */
    private fun updateCommentHeader() {
        binding.toolbar.toolbarShareLayout.visibility = if (isShare) View.VISIBLE else View.INVISIBLE
        val lp = binding.toolbar.toolbarShareLayout.layoutParams
        lp.height = if (isShare) ViewGroup.LayoutParams.MATCH_PARENT else 1
        lp.width = if (isShare) ViewGroup.LayoutParams.WRAP_CONTENT else 1
        binding.footer.detailWebShareLayout.visibility = if (isShare) View.VISIBLE else View.GONE
        if (!isShare) {
            headerBinding?.shareLayout?.visibility = View.GONE
        }
    }

    /**
     * Swaps the toolbar for the video area, builds the player with the thumbnail as cover and
     * starts playback, resuming through CoverVideoCache when playTime is above 0.
     */
    private fun playVideo() {
        binding.toolbar.root.visibility = View.GONE
        binding.videoLayout.visibility = View.VISIBLE
        binding.videoPlayer.titleTextView.visibility = View.GONE
        binding.videoPlayer.backButton.visibility = View.VISIBLE
        binding.videoPlayer.backButton.setOnClickListener { _mActivity.onBackPressed() }

        (binding.videoCover.parent as ViewGroup?)?.removeView(binding.videoCover)
        // A view can have only one parent, so the cover is detached before the player builder
        // takes it.
        ImageLoader.loadSized(binding.videoCover, detailModel?.news?.thumb, R.mipmap.index_placeholder_normal)
        NetworkUtil.buildVideoPlayer(
            binding.videoCover,
            detailModel?.news?.videourl,
            0
        )
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Each callback keeps sound on; entering fullscreen also copies objects[0] into
                // the fullscreen title.
                override fun onPrepared(url: String, vararg objects: Any) {
                    GSYVideoManager.instance().setNeedMute(false)
                }

                override fun onEnterFullscreen(url: String, vararg objects: Any) {
                    GSYVideoManager.instance().setNeedMute(false)
                    binding.videoPlayer.currentPlayer.titleTextView
                        .text = objects[0] as String
                }

                override fun onQuitFullscreen(
                    url: String,
                    vararg objects: Any
                ) {
                    GSYVideoManager.instance().setNeedMute(false)
                }

            }).build(binding.videoPlayer)
        binding.videoPlayer.fullscreenButton.setOnClickListener {
            // Rotates to landscape through OrientationUtils unless it already reports isLand == 1,
            // then opens the fullscreen window.
            if (orientationUtils?.isLand != 1) {
                orientationUtils?.resolveByClick()
            }
            binding.videoPlayer.startWindowFullscreen(_mActivity, true, true)
        }
        // Disabled so the sensor does not rotate the screen on its own; only the fullscreen button
        // rotates it.
        orientationUtils = OrientationUtils(_mActivity, binding.videoPlayer).apply { setEnable(false) }
        App.videoNeedMute = false
        GSYVideoManager.instance().setNeedMute(false)
        if (playTime > 0) {
            CoverVideoCache.restoreVideo(binding.videoPlayer)
            binding.videoPlayer.initPlayer()
            binding.videoPlayer.startAfterPrepared()
        } else {
            binding.videoPlayer.initPlayer()
            binding.videoPlayer.startPlayLogic()
        }
    }


    /**
     * Does nothing without overlay permission; otherwise it feeds the shared floating player this
     * article and toggles playback.
     */
    private fun showFloatWindow() {
        if (WindowFloat.checkOverlayPermission(_mActivity)) {
            val wf = WindowFloat.getOrCreate(_mActivity.applicationContext)
            wf.setData(detailModel)
            wf.togglePlay()
            // State 1 runs the toolbar sound animation, and any other state stops it and resets it
            // to frame 0; updates that arrive after the fragment has detached are ignored.
            wf.setListener(object : WindowFloat.StateListener {
                override fun onStateChanged(state: Int) {
                    if (!isDetached) {
                        if (state == 1) {
                            loadingAnimation?.start()
                        } else {
                            loadingAnimation?.stop()
                            loadingAnimation?.selectDrawable(0)
                        }
                    }
                }

            })
        }
    }

    /**
     * Public entry point that goes through the login check in the companion.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showCommentDialog(news: Array<String?>) {
        showCommentDialogGuarded(this, news)
    }

    /**
     * Dispatches every view click bound through the binding, the toolbar, the footer and the
     * header.
     */
    override fun onClick(v: View) {
        when (v.id) {
            // With no comments the button opens the comment dialog; otherwise it toggles between
            // the top of the list and adapter position 1 and flips commentsSdown to match.
            R.id.detail_web_comment -> if (commentCount == 0) {
                showCommentDialog(buildCommentArgs("0", "0", "", ""))
            } else {
                commentsSdown = if (commentsSdown) {
                    layoutManager!!.scrollToPositionWithOffset(0, 0)
                    false
                } else {
                    layoutManager!!.scrollToPositionWithOffset(1, 0)
                    true
                }
            }
            R.id.detail_web_input_comment -> showCommentDialog(buildCommentArgs("0", "0", "", ""))
            R.id.detail_web_praise -> praise()
            R.id.detail_web_collect -> collect()
            // The share type codes 0, 1, 2 and 4 are passed to ShareHelper unchanged.
            R.id.news_detail_share_wechat_gr -> shareToPlatform(0)
            R.id.news_detail_share_wechat_pyq -> shareToPlatform(1)
            R.id.news_detail_share_qq -> shareToPlatform(2)
            R.id.news_detail_share_sina -> shareToPlatform(4)
            R.id.toolbar_left_back -> _mActivity.onBackPressed()
            R.id.toolbar_share_layout -> {
                if (detailModel != null) showShareDialog()
            }
            R.id.detail_web_share_layout -> showShareDialog()
            // On API 23 and above without overlay permission, a confirm dialog offers to open this
            // app's overlay settings page; otherwise, or once permission is granted, the floating
            // player opens.
            R.id.toolbar_soundPlay -> if (detailModel != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                        _mActivity
                    )
                ) {
                    DialogConfirm(_mActivity).apply {
                        setConfirmText("去开启")
                        setCancelText("取消")
                        setIntroText("请开启悬浮窗权限，用于显示语音播放器")
                        setConfirmListener(object : DialogConfirm.OnConfirmListener {
                            override fun onConfirm() {
                                val intent = Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + _mActivity.packageName)
                                )
                                this@DetailWebFragment.startActivityForResult(intent, 10)
                            }
                        })
                    }.show()
                } else {
                    showFloatWindow()
                }
            }
            // Retry from the error view: the error frame is hidden and a fresh first load starts.
            R.id.error_layout -> {
                binding.contentFrame.visibility = View.GONE
                loadDetail(false)
            }
        }
    }

    /**
     * Object exposed to the page as window.local_obj; each method marked with JavascriptInterface
     * can be called from page script.
     */
    inner class JsBridge {
        /**
         * Gives the page the serialized detail, or null before a detail has loaded.
         */
        @JavascriptInterface
        fun getJson(): String? {
            return json
        }

        @JavascriptInterface
        fun hasImg(): Boolean {
            return hasImg
        }

        /**
         * Opens the image viewer at the clicked src, with every collected image URL and the news
         * title; it needs the detail to be loaded.
         */
        @JavascriptInterface
        fun openImage(img: String?) {
            val intent = Intent(_mActivity, ImageShowActivity::class.java)
            val bundle = Bundle()
            bundle.putStringArrayList("imgs", imgs)
            bundle.putString("cimg", img)
            bundle.putString("title", detailModel!!.news.title)
            startActivity(intent.putExtras(bundle))
        }

        /**
         * Opens the article's category, using TAG 91 for catid "6" and TAG 9 for any other.
         */
        @JavascriptInterface
        fun openCat() {
            val catIntent = Intent(
                _mActivity, SwipeBackCommonActivity::class.java
            )
            if (detailModel?.more?.catid == "6") {
                catIntent.putExtra("TAG", 91)
            } else {
                catIntent.putExtra("TAG", 9)
            }
            catIntent.putExtra("URL", detailModel!!.more.catid)
            catIntent.putExtra("TITLE", detailModel!!.more.catname)
            startActivity(catIntent)
        }

        /**
         * Parses the body HTML with Jsoup and appends each img's absolute data-src URL to imgs; a
         * null html parses as an empty document and adds nothing.
         */
        @JavascriptInterface
        fun showSource(html: String?) {
            for (img in Jsoup.parse(html ?: "").select("img")) {
                imgs.add(img.absUrl("data-src"))
            }
        }
    }

    /**
     * Unless a related-video click already released the players, this hands the player manager its
     * last listener back, releases every video and clears the cover cache; the WebView is then
     * torn down and dropped before the superclass runs.
     */
    override fun onDestroy() {
        if (!video_isFinish) {
            binding.videoPlayer.gsyVideoManager.run {
                setListener(lastListener())
                setLastListener(null)
            }
            GSYVideoManager.releaseAllVideos()
            CoverVideoCache.clearVideo()
        }
        webView?.removeAllViews()
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /**
     * Fewer than 20 items means no further page can exist, so load-more ends at once; for example
     * 7 items calls loadMoreEnd(hasComments), while 20 or more requests the next load.
     */
    override fun onLoadMoreRequested() {
        if (commentAdapter!!.data.size >= 20) {
            loadComments(true)
        } else {
            commentAdapter!!.loadMoreEnd(hasComments)
        }
    }

    /**
     * Pull-to-refresh reloads only the first comment page, not the article.
     */
    override fun onRefresh() {
        loadComments(false)
    }

    /**
     * EventBus handler: reloads the detail in refresh mode and records a view and a second pair
     * for the current news, this time without a login check.
     */
    @Subscribe
    fun onRefreshDetailEvent(refreshEvent: RefreshEvent) {
        loadDetail(true)
        detailModel?.news?.let {
            NewsInteraction.postView(it.id)
            NetworkUtil.submitSecondPair(it.id, it.catid)
        }
    }

    /**
     * Resumes the WebView along with the fragment.
     */
    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
    }

    /**
     * Reports stay time and read depth each time the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        if (webView != null) {
            val contentHeight = webView!!.contentHeight
            // Read depth is the list scroll as a percent of the WebView content height, truncated;
            // for example scrollY 1500 over contentHeight 3000 gives "50", and a zero height gives
            // "0".
            val percentage =
                (if (contentHeight > 0) scrollY.toFloat() * 100 / contentHeight else 0f).toLong().toString()
            EventTracker.reportStayPage(cateName, null, groupIds, null, null, reqId, ((System.currentTimeMillis() - startTime).toString() + ""), percentage)
        }
    }

    /**
     * Helpers that take the fragment as a parameter and read its private state directly.
     */
    companion object {

        private fun doPraise(detailWebFragment: DetailWebFragment) {
            // A selected praise button only shows a toast; otherwise the praise is submitted with
            // PraiseCallback and a like is posted for the news id.
            if (detailWebFragment.binding.footer.detailWebPraise.isSelected) {
                ToastUtils.showShort("您已赞过")
                return
            } else {
                NetworkUtil.submitWithCallback(
                    detailWebFragment.binding.footer.detailWebPraise,
                    detailWebFragment.newsId,
                    detailWebFragment.detailModel?.news?.catid,
                    PraiseCallback(detailWebFragment)
                )
                NewsInteraction.postLike(detailWebFragment.detailModel!!.news.id)
            }
        }

        /**
         * Sends the opposite of the current collect state; for example, a selected button sends
         * false, so collect works as a toggle.
         */
        private fun doCollect(detailWebFragment: DetailWebFragment) {
            NewsInteraction.postFavorite(detailWebFragment.detailModel!!.news.id, !detailWebFragment.binding.footer.detailWebCollect.isSelected)
            NetworkUtil.toggleFavorite(detailWebFragment.binding.footer.detailWebCollect, detailWebFragment.newsId, detailWebFragment.detailModel?.news?.catid, !detailWebFragment.binding.footer.detailWebCollect.isSelected, CollectStateCallback(detailWebFragment))
        }

        // Runs the praise only for a logged-in user, otherwise opens the login page
        private fun doPraiseChecked(detailWebFragment: DetailWebFragment) {
            if (AppPrefs.getBoolean("is_logined", false)) {
                try {
                    doPraise(detailWebFragment)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            } else {
                val aty = ActivityUtils.getTopActivity()
                if (aty != null && !aty.isFinishing) {
                    Navigator.openLogin(aty)
                }
            }
        }

        // Runs the collect only for a logged-in user, otherwise opens the login page
        private fun doCollectChecked(detailWebFragment: DetailWebFragment) {
            if (AppPrefs.getBoolean("is_logined", false)) {
                try {
                    doCollect(detailWebFragment)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            } else {
                val aty = ActivityUtils.getTopActivity()
                if (aty != null && !aty.isFinishing) {
                    Navigator.openLogin(aty)
                }
            }
        }

        /**
         * Needs loaded news; the dialog is built once with a callback that runs after a comment is
         * posted, and later calls only swap in the new arguments before showing it.
         */
        private fun showCommentDialogChecked(detailWebFragment: DetailWebFragment, news: Array<String?>) {
            if (detailWebFragment.detailModel?.news != null) {
                if (detailWebFragment.commentDialog == null) {
                    detailWebFragment.commentDialog = CommentDialog(
                        detailWebFragment._mActivity, news
                    ) { comment ->
                        detailWebFragment.commentAdapter?.notifyDataSetChanged()
                        // Each posted comment raises the count by one, for example 3 to 4, and
                        // redraws the footer badge from the new value.
                        detailWebFragment.commentCount += 1
                        NetworkUtil.showBadge(
                            detailWebFragment.binding.footer.detailWebCommentLayout,
                            detailWebFragment.commentCount,
                            0,
                            8,
                            2,
                            10
                        )
                    }
                } else {
                    detailWebFragment.commentDialog?.setNewsInfo(news)
                }
                detailWebFragment.commentDialog?.show()
            }
        }

        // Shows the comment dialog only for a logged-in user, otherwise opens the login page
        private fun showCommentDialogGuarded(detailWebFragment: DetailWebFragment, news: Array<String?>) {
            if (AppPrefs.getBoolean("is_logined", false)) {
                try {
                    showCommentDialogChecked(detailWebFragment, news)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            } else {
                val aty = ActivityUtils.getTopActivity()
                if (aty != null && !aty.isFinishing) {
                    Navigator.openLogin(aty)
                }
            }
        }

        /**
         * Packs the launch arguments that onCreate reads; "isShare" is true when s is null or "1",
         * so "0" starts the screen with sharing off.
         */
        @JvmStatic
        fun newInstance(
            url: String?,
            newsId: String?,
            recId: String?,
            types: Int,
            s: String?,
            pt: String?,
            ct: String?,
            rid: String?
        ): DetailWebFragment {
            val detailWebFragment = DetailWebFragment()
            val bundle = Bundle().apply {
                putString("NEWS_ID", newsId)
                putString("CAT_ID", recId)
                // onCreate reads this back as playTime; any value above 0 makes playVideo resume
                // through CoverVideoCache.
                putInt("PLAY_TIME", types)
                putString("fromID", url)
                putBoolean("isShare", s == null || s == "1")

                putString("groupIds", pt)
                putString("cateName", ct)
                putString("reqId", rid)

            }
            detailWebFragment.arguments = bundle
            return detailWebFragment
        }

        /**
         * Sets "NEWS_ID", "CAT_ID", "fromID" and "isShare" the same way as newInstance but no
         * "PLAY_TIME", "groupIds", "cateName" or "reqId", so onCreate reads playTime as 0 and
         * those three as null.
         */
        @JvmStatic
        fun newInstanceWithUser(
            url: String?, newsId: String?, recId: String?, isDp: Boolean, s: String?, shareUrl: String?, title: String?, uid: Long, gid: Long
        ): DetailWebFragment {
            val detailWebFragment = DetailWebFragment()
            val bundle = Bundle().apply {
                putString("NEWS_ID", newsId)
                putString("CAT_ID", recId)
                putBoolean("IS_DP", isDp)
                putString("fromID", url)
                putBoolean("isShare", s == null || s == "1")
                putString("shareUrl", shareUrl)
                putString("url", title)
                putLong("userId", uid)
                putLong("groupId", gid)
            }
            detailWebFragment.arguments = bundle
            return detailWebFragment

        }

    }

}
