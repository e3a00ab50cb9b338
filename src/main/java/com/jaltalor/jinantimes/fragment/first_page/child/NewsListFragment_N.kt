/*
 * Shows a paged news feed in a two-column grid whose endpoint and request parameters depend on the
 * fragment type and category id passed in the arguments. onCreate reads the arguments into fields
 * and fills the base class's request parameters. requestUrl and requestData then pick the endpoint
 * and the lastid cursor. onSuccess consumes the NewsListResponse: page one rebuilds the header
 * views and replaces the list, and later pages append; a cacheable first page is written to
 * LitePal after the old rows for that catid are deleted. Scroll, lifecycle and event-bus callbacks
 * drive the GSY video player, Glide request pausing and the banner timer.
 */
package com.jaltalor.jinantimes.fragment.first_page.child

import android.annotation.SuppressLint
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jaltalor.framwork.base.BaseListFragment
import com.jaltalor.jinantimes.R
import com.jaltalor.jinantimes.config.AppConfig
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity
import com.jaltalor.jinantimes.adapter.CatItemAdapter
import com.jaltalor.jinantimes.adapter.NewsItemAdapter
import com.jaltalor.jinantimes.adapter.TopNewsAdapter
import com.jaltalor.jinantimes.event.EventBusManager
import com.jaltalor.jinantimes.event.IntPairEvent
import com.jaltalor.jinantimes.event.TopicEvent
import com.jaltalor.jinantimes.event.TypeHolder
import com.jaltalor.jinantimes.event.TextSizeChangeEvent
import com.jaltalor.jinantimes.databinding.LayoutBannerBinding
import com.jaltalor.jinantimes.databinding.LayoutChildCatsBinding
import com.jaltalor.jinantimes.databinding.LayoutFlipperBinding
import com.jaltalor.jinantimes.databinding.LayoutTopNewsBinding
import com.jaltalor.jinantimes.fragment.first_page.HomeModel
import com.jaltalor.jinantimes.model.BaseResponse
import com.jaltalor.jinantimes.model.BroadcastBean
import com.jaltalor.jinantimes.model.ChildCatBean
import com.jaltalor.jinantimes.model.NewsBean
import com.jaltalor.jinantimes.model.NewsData
import com.jaltalor.jinantimes.model.NewsListResponse
import com.jaltalor.jinantimes.model.ThumbBean
import com.jaltalor.jinantimes.model.TopNewsBean
import com.jaltalor.jinantimes.model.TopicBean
import com.jaltalor.jinantimes.utils.AppPrefs
import com.jaltalor.jinantimes.utils.DataUtils
import com.jaltalor.jinantimes.utils.NewsJumper
import com.jaltalor.jinantimes.utils.AppExitHelper.ThemeResources
import com.jaltalor.jinantimes.views.SampleCoverVideo
import com.jaltalor.jinantimes.views.BannerViewHolder
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager
import com.jaltalor.jinantimes.views.WrapGridLayoutManager
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import org.greenrobot.eventbus.Subscribe
import org.litepal.crud.DataSupport

/**
 * Open so that subclasses can override isLoadAllowed; the generic arguments bind the base list
 * fragment to HomeModel for loading and to NewsBean as the row type.
 */
open class NewsListFragment_N : BaseListFragment<HomeModel, NewsBean>() {
    /**
     * Inflated the first time a non-empty top-news list arrives and reused afterwards; null means
     * the header was never created.
     */
    private var topNewsBinding: LayoutTopNewsBinding? = null
    @JvmField
    protected var catId: String? = null //栏目ID
    /**
     * Read from ARG_SPECIAL_ID and writable only inside this class; it reaches the server, as the
     * id parameter, only for type 223.
     */
    protected var specialId: String? = null
        private set
    private var title: String? = null
    /**
     * Cursor from the latest response; requestData sends it as lastid for pages after the first,
     * and saveNewsData stores it with the cache.
     */
    @JvmField
    protected var lastId: String? = null // 下一页
    /**
     * Taken from ARG_F_TYPE, defaulting to 0; it selects the endpoint in requestUrl and switches
     * on the follow, topic, circle and special cases throughout the class.
     */
    private var fragmentType = 0
    /**
     * From ARG_HAS_BAR; isLazyLoad returns it unchanged.
     */
    private var hasBar = false

    /**
     * Calls the base handler first and then acts only on a NewsListResponse; in every case it ends
     * by resetting the loading state and posting TypeHolder(1).
     */
    override fun onSuccess(response: BaseResponse) {
        super.onSuccess(response)
        if (response is NewsListResponse) {
            if (null != response.data) {
                // The follow type's rows arrive in follownews, so they are copied into news and
                // the rest of the method treats them like any other list.
                if (fragmentType == 107) {
                    //关注栏目
                    response.data.news = response.data.follownews
                }

                val topicBean: TopicBean? = response.data.topic
                val newsList: List<NewsBean> = response.data.news
                val thumbs: List<ThumbBean>? = response.data.thumb
                val topNews: List<TopNewsBean>? = response.data.topnews
                val kbNews: List<BroadcastBean>? = response.data.kbnews
                val topCats: List<ChildCatBean>? = response.data.topcats
                // Assigned before the empty check, so even an empty page moves the cursor to
                // whatever the server returned.
                lastId = response.data.lastid

                if (newsList.isNullOrEmpty()) {
                    if (currentPage == 1) {
                        newsAdapter?.setEmptyView(createEmptyView())
                    } else {
                        // 关闭加载更多
                        binding.refreshLayout.setNoMoreData(true)
                    }
                } else {
                    // 展示新闻数据
                    if (currentPage != 1) {
                        // Later pages append to the rows already shown and close the current
                        // load-more round.
                        newsAdapter?.addData(newsList)
                        newsAdapter?.loadMoreComplete()
                        // 判断是否最后一页
                        if (newsList.size < pageSize) {
                            // A short page marks the end: with pageSize 10, a page of 7 rows calls
                            // loadMoreEnd(true), while exactly 10 rows leaves load-more on, so
                            // another request follows.
                            newsAdapter?.loadMoreEnd(true)
                        }
                    } else {
                        // Only the topic type announces its topic bean, and only on the first
                        // page, so listeners get it once per refresh.
                        if (fragmentType == 108) {
                            EventBusManager.getEventBus(_mActivity).post(TopicEvent(topicBean))
                        }

                        // 展示头部信息
                        updateCatHeader(topCats)
                        // updateCatHeader above and these three calls each insert their header at
                        // index 0, so the last one called sits first: top news, then banner, then
                        // flipper, then child categories.
                        updateFlipperHeader(kbNews)
                        updateBanner(thumbs)
                        updateTopNewsHeader(topNews)

                        // 展示列表数据
                        newsAdapter?.setNewData(newsList)

                        // 判断是否最后一页
                        if (newsList.size < pageSize) {
                            newsAdapter?.loadMoreEnd(true)
                        }

                        // 缓存显示数据
                        if (isLoadAllowed()) {
                            // Deletes the cached NewsData rows for this catid first and saves the
                            // new page only in the completion callback, so the save always runs
                            // after the delete.
                            DataSupport.deleteAllAsync(NewsData::class.java, "catid = ?", catId)
                                .listen { rowsAffected ->
                                    saveNewsData(newsList, thumbs, topNews, kbNews, topCats, this@NewsListFragment_N, rowsAffected)
                                }
                        }
                    }
                }
            } else {
                // 关闭加载更多
                if (currentPage != 1) {
                    // A later page with no data ends load-more by calling loadMoreEnd with no
                    // argument, unlike the true passed in the other branches.
                    newsAdapter?.loadMoreEnd()
                } else {
                    // On the first page the empty view replaces the list only when nothing is
                    // shown yet, so rows already on screen stay when a refresh returns no data.
                    if (newsAdapter?.data.isNullOrEmpty()) {
                        newsAdapter?.setNewData(null)
                        newsAdapter?.setEmptyView(createEmptyView())
                    }
                }
            }
        }

        resetLoadingState()
        EventBusManager.getEventBus(_mActivity).post(TypeHolder(1))
    }

    @JvmField
    protected var newsAdapter: NewsItemAdapter? = null // 新闻列表适配器
    private var catAdapter: CatItemAdapter? = null // 子分类适配器

    override fun createAdapter(): NewsItemAdapter {
        // Builds the list adapter and keeps it in newsAdapter, which the span lookup and the other
        // methods read; with the two-column grid from createLayoutManager, each row's spanSize
        // sets its width, so 2 fills the row and 1 takes half.
        val adapter = NewsItemAdapter(_mActivity, null, false)
        // 列表条目布局类型
        adapter.setSpanSizeLookup { _, i -> newsAdapter?.data?.get(i)?.spanSize!! }
        newsAdapter = adapter
        return adapter
    }

    override fun createLayoutManager(): WrapGridLayoutManager {
        // Two spans per row; the span lookup in createAdapter decides how many each row uses.
        return WrapGridLayoutManager(_mActivity, 2)
    }

    /**
     * Created together with topNewsBinding and given each first page's top news; it is also
     * redrawn on text-size changes.
     */
    private var topNewsAdapter: TopNewsAdapter? = null

    private var childCatsBinding: LayoutChildCatsBinding? = null //二级分类头部

    private var flipperBinding: LayoutFlipperBinding? = null //滚动信息头部
    /**
     * Banner header binding, inflated on first use; onPause and onResume stop and restart its
     * carousel.
     */
    private var bannerBinding: LayoutBannerBinding? = null

    /**
     * Saves each bean with LitePal and collects them into one NewsData keyed by the fragment's
     * catId and lastId, then saves that record asynchronously with an empty listener.
     */
    private fun saveNewsData(news: List<NewsBean>, thumbs: List<ThumbBean>?, topNews: List<TopNewsBean>?, kbNews: List<BroadcastBean>?, topCats: List<ChildCatBean>?, fragment: NewsListFragment_N, rowsAffected: Int) {

        val data = NewsData()
        data.catid = fragment.catId
        data.lastid = fragment.lastId
        // 新闻数据
        for (newsBean in news) {
            newsBean.save()
            data.news.add(newsBean)
        }

        // 轮播数据
        if (null != thumbs) {
            for (thumbBean in thumbs) {
                // The thumbs list is stored as JSON in zu, or as an empty string when there are
                // none; top news and broadcast items below get the same treatment.
                thumbBean.zu = if (DataUtils.isListNotEmpty(thumbBean.thumbs)) Gson().toJson(thumbBean.thumbs) else ""
                thumbBean.save()
                data.thumb.add(thumbBean)
            }
        }

        // 置顶新闻数据
        if (null != topNews) {
            for (topNewsBean in topNews) {
                topNewsBean.zu = if (DataUtils.isListNotEmpty(topNewsBean.thumbs)) Gson().toJson(topNewsBean.thumbs) else ""
                topNewsBean.save()
                data.topnews.add(topNewsBean)
            }
        }

        // 滚动数据
        if (null != kbNews) {
            for (broadcastBean in kbNews) {
                broadcastBean.zu = if (DataUtils.isListNotEmpty(broadcastBean.thumbs)) Gson().toJson(broadcastBean.thumbs) else ""
                broadcastBean.save()
                data.kbnews.add(broadcastBean)
            }
        }

        // Child categories are saved as they are, with no JSON field.
        if (null != topCats) {
            for (childCatBean in topCats) {
                childCatBean.save()
                data.topcats.add(childCatBean)
            }
        }
        data.saveAsync().listen { }
    }

    override fun isAutoRefreshOnCreate(): Boolean {
        // Auto-refresh on create is skipped only when catId equals AppConfig.lastQuery; a null
        // catId together with a null lastQuery also counts as equal.
        return AppConfig.lastQuery != catId
    }

    /**
     * Falls back to an empty string when no title argument was passed.
     */
    override val errorText: String
        get() = title ?: ""

    override fun onBackPressedSupport(): Boolean {
        //全屏时先退出全屏
        return if (GSYVideoManager.backFromFull(_mActivity)) {
            true
        } else super.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Arguments are read here, before the view exists, so requestUrl and the request
        // parameters are ready for the first load.
        super.onCreate(savedInstanceState)

        catId = arguments?.getString("ARG_CAT_ID")
        hasBar = arguments?.getBoolean("ARG_HAS_BAR", false) ?: false
        // A missing ARG_F_TYPE gives 0 from getInt, so none of the type-specific branches apply.
        fragmentType = arguments?.getInt("ARG_F_TYPE") ?: 0
        title = arguments?.getString("ARG_TITLE")
        specialId = arguments?.getString("ARG_SPECIAL_ID")

        // 请求参数
        val params = requestParams
        // A blank or missing catId sends no catid at all.
        if (!catId.isNullOrBlank()) {
            if (fragmentType == 108) {
                // For the topic type the category is fixed to "72" and the argument id goes out as
                // topicid instead; for example, catId "15" gives catid=72 and topicid=15.
                params["catid"] = "72"
                params["topicid"] = catId!!
            } else {
                params["catid"] = catId!!
            }
        }
        // The special id is sent only for type 223, even when the argument is present for other
        // types.
        if (!specialId.isNullOrBlank() && fragmentType == 223) {
            params["id"] = specialId!!
        }

        // For catId "8" or type 3 a uid is added: the stored user_id when logged in, otherwise the
        // device's Android ID, so these requests carry an identifier even without a login.
        if ("8" == catId || 3 == fragmentType) {
            params["uid"] = if (isLogined) AppPrefs.getString2("user_id", "") else com.blankj.utilcode.util.DeviceUtils.getAndroidID()
        }
    }

    /**
     * For later pages, writes the stored lastid cursor into the shared request parameters; for
     * page 1 it removes it, so a refresh starts from the top. It then asks the model to load,
     * passing isLoadAllowed as the last argument.
     */
    override fun requestData(url: String, requestCode: Int, param: HashMap<String, String>) {
        if (currentPage != 1) {
            if (!lastId.isNullOrBlank()) {
                val requestParams = this.requestParams
                requestParams["lastid"] = lastId!!
            }
        } else {
            this.requestParams.remove("lastid")
        }
        model.loadNewsList(url, requestCode, param, isLoadAllowed())
    }

    override val requestUrl: String
        get() {
            // 请求地址
            var requestUrl = "index.php?m=api&c=content&a=newsList_pub"
            // Starts from the general news endpoint and replaces it per type, with 109 and 2
            // keeping it; the first matching branch wins, so the catId "8" check is reached only
            // when the type matches none of the earlier values.
            if (fragmentType == 109) {
                // 使用默认地址
            } else if (fragmentType == 103) {
                // 哈网络地址
                requestUrl = "index.php?m=api&c=hao&a=haoIndexList_pub"
            } else if (fragmentType == 101) {
                // 圈子地址
                requestUrl = "index.php?m=api&c=feed&a=blList_recommend_pub"
            } else if (fragmentType == 108) {
                // 话题地址
                requestUrl = "index.php?m=api&c=topic&a=feeds"
            } else if (fragmentType == 106) {
                // 号主列表
                requestUrl = "index.php?m=api&c=media&a=mediaNews_pub"
            } else if (fragmentType == 107) {
                // 关注栏目
                requestUrl = "index.php?m=api&c=media&a=followmediaNewsLists_pub"
            } else if (fragmentType == 2) {
                // 使用默认地址
            } else if (fragmentType == 223) {
                // 专题列表
                requestUrl = "index.php?m=api&c=special&a=special_content_list_pub"
            } else if ("8" == catId || fragmentType == 3) {
                // This getter also sets pageSize, which onSuccess compares against to detect the
                // last page: one item per page when custom_push is on (the default), otherwise 10.
                if (AppPrefs.getBoolean2("custom_push", true)) {
                    requestUrl = "index.php?m=api&c=huoshan&a=newsList_pub"
                    // 每页只请求一条数据
                    pageSize = 1
                } else {
                    // 确定每次默认加载的数量
                    pageSize = 10
                }
            }
            return requestUrl
        }

    override fun isLazyLoad(): Boolean =
        hasBar

    override fun onDestroy() {
        //释放所有
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun onFollowEvent(event: IntPairEvent?) {
        // Only the circle type (101) reacts: every loaded item whose userid equals event.first
        // gets follow set to event.second, and then the whole list is redrawn, so all of one
        // user's posts change together.
        if (event != null && null != newsAdapter?.data && fragmentType == 101) {
            for (pos in newsAdapter?.data?.indices!!) {
                val newsResult = newsAdapter?.data?.get(pos)
                if (newsResult?.userid == event.first) {
                    newsAdapter!!.data[pos].follow = event.second
                }
            }
            newsAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Pauses any playing video while the fragment is hidden, without releasing it.
     */
    override fun onInvisible() {
        super.onInvisible()
        GSYVideoManager.onPause()
    }

    @Subscribe
    @SuppressLint("NotifyDataSetChanged")
    fun onSetTextSizeEvent(event: TextSizeChangeEvent?) {
        // Redraws both the news list and the top-news list so their rows pick up the new text size
        // when rebound.
        newsAdapter?.notifyDataSetChanged()
        topNewsAdapter?.notifyDataSetChanged()
    }

    override fun onPause() {
        // Stops the banner carousel and pauses video; onResume restarts only the banner.
        super.onPause()
        bannerBinding?.banner?.pause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        bannerBinding?.banner?.start()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // After the base refresh handling, videos are released only if currentPage is not 1 at
        // that point.
        super.onRefresh(refreshLayout)

        if (currentPage != 1) {
            GSYVideoManager.releaseAllVideos()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Topic lists have nested scrolling turned off; the listener below ties video playback,
        // horizontal spotlight lists, Glide and TypeHolder events to list scrolling.
        if (fragmentType == 108) {
            binding.list.setNestedScrollingEnabled(false)
        }
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    // Release is considered only when the player's tag equals
                    // NewsItemAdapter.playTag and a position is set, meaning a video started from
                    // this kind of list is playing.
                    val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    //对应的播放列表TAG，大于0说明有播放
                    if (GSYVideoManager.instance().playTag == NewsItemAdapter.playTag && GSYVideoManager.instance().playPosition >= 0) {
                        //当前播放的位置
                        val position = GSYVideoManager.instance().playPosition
                        // A position before the first or after the last visible item means the
                        // playing row has left the screen; for example, playing row 3 with rows 5
                        // to 9 visible releases the player unless it is full screen.
                        if ((position < layoutManager.findFirstVisibleItemPosition()
                                        || position > layoutManager.findLastVisibleItemPosition())) {
                            //滑出屏幕且不是全屏时释放
                            if (!GSYVideoManager.isFullState(_mActivity)) {
                                GSYVideoManager.releaseAllVideos()
                            }
                        }
                    }
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // Number of visible rows; for example, rows 4 through 7 give 4.
                    val count = lastVisibleItem - firstVisibleItem + 1
                    //随纵向滚动横向滚动聚焦列表
                    if (count > 0) {
                        for (i in 0 until count) {
                            val childAt = layoutManager.getChildAt(i)
                            val spotlightRecyclerView = childAt
                                    ?.findViewById<RecyclerView>(R.id.layout_spotlight_list)
                            // Each visible row holding a spotlight list is scrolled sideways by
                            // the vertical delta, so scrolling down also moves those horizontal
                            // lists.
                            spotlightRecyclerView?.scrollBy(dy, 0)
                        }
                    }
                }
                // canScrollVertically(-1) is false once the list is at its top, which posts
                // TypeHolder(1), the same value posted when scrolling settles.
                if (!binding.list.canScrollVertically(-1)) {
                    //顶部
                    EventBusManager.getEventBus(_mActivity).post(TypeHolder(1))
                }
            }

            // Runs three independent checks on each state change: Glide pausing, the TypeHolder
            // event and video autoplay.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                //页面未销毁时，根据滚动状态暂停或恢复图片加载
                if (fragmentType != 101 && !_mActivity.isDestroyed) {
                    // Glide requests are paused while the list moves and resumed when it is idle;
                    // the circle type and a destroyed activity skip this.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with(_mActivity).resumeRequests()
                    } else {
                        Glide.with(_mActivity).pauseRequests()
                    }
                }
                // During a pull-to-refresh no TypeHolder is posted; otherwise idle posts 1 and any
                // other state posts 2.
                if (!binding.refreshLayout.isRefreshing()) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        EventBusManager.getEventBus(_mActivity).post(TypeHolder(1))
                    } else {
                        EventBusManager.getEventBus(_mActivity).post(TypeHolder(2))
                    }
                }
                // Once scrolling settles, each visible row that holds a video player is checked
                // for autoplay.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                        val count = lastVisibleItem - firstVisibleItem + 1
                        if (count > 0) {
                            for (i in 0 until count) {
                                val childAt = layoutManager.getChildAt(i)
                                val player = childAt
                                        ?.findViewById<SampleCoverVideo>(R.id.video_item_player)

                                // Autoplay needs all three: no video playing (playPosition below
                                // 0), a Wi-Fi connection, and the is_wifi_video_open preference,
                                // which defaults to true, switched on.
                                if (player != null && GSYVideoManager.instance().playPosition < 0 //当前没有播放视频
                                        && CommonUtil.isWifiConnected(context) //是 wifi 才能播放
                                        && AppPrefs.getBoolean2("is_wifi_video_open", true) //用户允许自动播放
                                ) {
                                    player.startPlayLogic()
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun getDimenPixelSize(resId: Int): Int {
        // Converts a dimension resource to whole pixels for the banner layout.
        return this.resources.getDimensionPixelSize(resId)
    }

    /**
     * Open so subclasses can change when caching applies; onSuccess uses it to decide whether to
     * save the first page, and requestData passes it to the model.
     */
    open fun isLoadAllowed(): Boolean {
        //判断条件
        //1.有id，2.不是话题，就允许新闻缓存
        return !TextUtils.isEmpty(catId) && fragmentType != 108
    }

    /**
     * Removes the header for null or empty data. Otherwise it inflates the header once, or
     * detaches it from its current parent, then sets the data and adds it as the first header.
     */
    private fun updateTopNewsHeader(topNews: List<TopNewsBean>?) {
        if (topNews == null || topNews.isEmpty()) {
            if (topNewsBinding != null) {
                newsAdapter?.removeHeaderView(topNewsBinding?.root)
            }
        } else {
            if (topNewsBinding == null) {
                topNewsBinding = DataBindingUtil.inflate(
                        layoutInflater, R.layout.layout_top_news, binding.list.parent as ViewGroup, false)
                topNewsBinding?.let {
                    with(it.topNewsList) {
                        // The inner list does not scroll by itself, leaving scrolling to the outer
                        // news list.
                        setHasFixedSize(true)
                        setNestedScrollingEnabled(false)
                    }

                    it.topNewsList.layoutManager = WrapContentLinearLayoutManager(_mActivity)
                    // Each top-news item takes one span.
                    topNewsAdapter = TopNewsAdapter(_mActivity, null).apply { setSpanSizeLookup { _, _ -> 1 } }
                    it.topNewsList.adapter = topNewsAdapter
                }
            } else {
                // A View can have only one parent, so a header that is already attached is
                // detached before addHeaderView adds it again; the other header methods follow the
                // same pattern.
                val parent = topNewsBinding?.root?.parent
                if (parent is ViewGroup) {
                    parent.removeView(topNewsBinding?.root)
                }
            }
            topNewsAdapter?.setNewData(topNews)
            newsAdapter?.addHeaderView(topNewsBinding?.root, 0)
        }
    }

    //设置轮播图数据
    protected fun updateBanner(thumbs: List<ThumbBean>?) {
        // Follows the same remove, inflate-once or detach pattern as the top-news header; after
        // that, every non-empty call reapplies the theme background, indicator, click handler,
        // pages and a 3-second autoplay.
        if (null == thumbs || thumbs.isEmpty()) {
            if (null != bannerBinding) {
                newsAdapter?.removeHeaderView(bannerBinding?.root)
            }
        } else {
            if (null == bannerBinding) {
                bannerBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.layout_banner, binding.list.parent as ViewGroup, false)
                bannerBinding?.let {
                    it.banner.setIndicatorVisible(true)
                    // Width is the screen width minus dp_16, and height keeps a 345:195 ratio; for
                    // example, a 1080 px screen with dp_16 at 48 px gives 1032 by 583 px after
                    // truncation.
                    val width = resources.displayMetrics.widthPixels - getDimenPixelSize(R.dimen.dp_16)
                    val height = width / 345.0 * 195.0
                    val lp = LinearLayout.LayoutParams(width.toInt(), height.toInt())
                    lp.setMargins(getDimenPixelSize(R.dimen.dp_8), 0, getDimenPixelSize(R.dimen.dp_8), getDimenPixelSize(R.dimen.dp_10))
                    it.banner.layoutParams = lp
                }
            } else {
                val parent = bannerBinding?.root?.parent
                if (parent is ViewGroup) {
                    parent.removeView(bannerBinding?.root)
                }
            }
            ThemeResources.applyBackground(bannerBinding?.root, catId)
            newsAdapter?.addHeaderView(bannerBinding?.root, 0)
            // The click listener indexes into this call's thumbs list, which is also the list
            // handed to setPages, so page i opens the i-th thumb.
            val mzBannerView = bannerBinding?.banner
            if (null != mzBannerView) {
                mzBannerView.setIndicatorRes(R.drawable.mz_dot_unselect_image, ThemeResources.dotSelectImage)

                //设置轮播的点击实现
                mzBannerView.setBannerPageClickListener { _, i -> NewsJumper.handleItemClick(_mActivity, thumbs[i], null) }
                mzBannerView.setPages(thumbs) { BannerViewHolder() }
                // Pages advance every 3000 ms.
                mzBannerView.setDelayedTime(3 * 1000)
                mzBannerView.start()
            }
        }
    }

    /**
     * Same pattern for child categories, laid out horizontally; the click listener is attached
     * only once, when the header is inflated.
     */
    private fun updateCatHeader(childCats: List<ChildCatBean>?) {
        if (null == childCats || childCats.isEmpty()) {
            if (childCatsBinding != null) {
                newsAdapter?.removeHeaderView(childCatsBinding?.root)
            }
        } else {
            if (null == childCatsBinding) {
                childCatsBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_child_cats, binding.list.parent as ViewGroup, false)
                childCatsBinding?.let {
                    it.childCatList.setHasFixedSize(true)
                    val layoutManager = WrapContentLinearLayoutManager(_mActivity)
                    layoutManager.orientation = RecyclerView.HORIZONTAL
                    it.childCatList.layoutManager = layoutManager
                    catAdapter = CatItemAdapter(_mActivity, null)
                    it.childCatList.adapter = catAdapter
                    it.childCatList.addOnItemTouchListener(object : OnItemClickListener() {
                        // Opens SwipeBackCommonActivity with TAG 9, the category name as TITLE and
                        // its catid under the URL extra, read from catAdapter's current data so it
                        // reflects the latest refresh.
                        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                            val intent = Intent(_mActivity, SwipeBackCommonActivity::class.java)
                            intent.putExtra("TAG", 9)
                            intent.putExtra("TITLE", catAdapter?.data?.get(position)?.cname)
                            intent.putExtra("URL", catAdapter?.data?.get(position)?.catid)
                            startActivity(intent)
                        }
                    })
                }
            } else {
                val parent = childCatsBinding?.root?.parent
                if (parent is ViewGroup) {
                    parent.removeView(childCatsBinding?.root)
                }
            }
            // The header is added before its adapter receives the new data.
            newsAdapter?.addHeaderView(childCatsBinding?.root, 0)
            catAdapter?.setNewData(childCats)
        }
    }

    //滚动信息
    private fun updateFlipperHeader(data: List<BroadcastBean>?) {
        // Same remove or reuse pattern, but the flipper's children are rebuilt from data on every
        // call, with one text view per item.
        if (null == data || data.isEmpty()) {
            if (flipperBinding != null) {
                newsAdapter?.removeHeaderView(flipperBinding?.root)
            }
        } else {
            if (null == flipperBinding) {
                flipperBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_flipper, binding.list.parent as ViewGroup, false)
            } else {
                val parent = flipperBinding?.root?.parent
                if (parent is ViewGroup) {
                    parent.removeView(flipperBinding?.root)
                }
            }
            // The icon is chosen by ThemeResources for this catId.
            ThemeResources.setBroadcastIcon(flipperBinding?.broadcastIcon, catId)
            newsAdapter?.addHeaderView(flipperBinding?.root, 0)
            // Clearing first stops repeated refreshes from stacking the previous titles.
            flipperBinding?.flipper?.removeAllViews()
            //循环滚动得到标题文本
            for (newsResult in data) {
                val flipper = flipperBinding?.flipper ?: continue
                // Inflated with a null parent, so no layout params from the flipper are applied at
                // inflation.
                val view = LayoutInflater.from(_mActivity).inflate(R.layout.item_text, null)
                val textView = view.findViewById<TextView>(R.id.tv_item_text)
                textView.text = newsResult.title
                // Tapping a title opens that broadcast item through NewsJumper, the same way
                // banner pages are opened.
                textView.setOnClickListener { v: View? -> NewsJumper.handleItemClick(_mActivity, newsResult, null) }
                flipper.addView(view)
            }
        }
    }

}
