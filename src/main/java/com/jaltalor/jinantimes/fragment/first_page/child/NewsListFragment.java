/*
 * Shows one category's news feed as a paginated two-column grid, with optional header blocks for
 * child categories, a scrolling broadcast ticker, an image banner and pinned top news. The request
 * comes from getUrl, getParams and getCallback, which are chosen by the fType and catId arguments
 * read in onCreate. The callback fills newsAdapter, rebuilds the headers and, when caching is on,
 * rewrites the LitePal NewsData row for catId. loadInitialData reads that row back and only
 * reloads when it is missing, empty or older than 180 seconds. Scroll callbacks feed visible
 * positions to VideoAutoPlayHelper and GSYVideoManager, and event-bus subscribers update the list
 * for text size, follow state and a skip-refresh flag.
 */
package com.jaltalor.jinantimes.fragment.first_page.child;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.adapter.CatItemAdapter;
import com.jaltalor.jinantimes.adapter.NewsItemAdapter;
import com.jaltalor.jinantimes.adapter.TopNewsAdapter;
import com.jaltalor.jinantimes.config.AppConfig;
import com.jaltalor.jinantimes.event.EventBusManager;
import com.jaltalor.jinantimes.event.IntPairEvent;
import com.jaltalor.jinantimes.event.TextSizeChangeEvent;
import com.jaltalor.jinantimes.event.TopicEvent;
import com.jaltalor.jinantimes.event.ToggleEvent;
import com.jaltalor.jinantimes.event.TypeHolder;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.fragment.BaseListFragment;
import com.jaltalor.jinantimes.fragment.video.view.VideoAutoPlayHelper;
import com.jaltalor.jinantimes.model.BroadcastBean;
import com.jaltalor.jinantimes.model.ChildCatBean;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.model.NewsData;
import com.jaltalor.jinantimes.model.NewsListResponse;
import com.jaltalor.jinantimes.model.ThumbBean;
import com.jaltalor.jinantimes.model.TopNewsBean;
import com.jaltalor.jinantimes.model.TopicBean;
import com.jaltalor.jinantimes.utils.AppExitHelper;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.NewsJumper;
import com.jaltalor.jinantimes.views.BannerViewHolder;
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager;
import com.jaltalor.jinantimes.views.WrapGridLayoutManager;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

/**
 * onCreate must run before onCreateView and loadInitialData, because the request, cache and header
 * code read catId and fType and use newsAdapter, which is only created in onCreateView.
 */
public class NewsListFragment extends BaseListFragment {
    private CatItemAdapter childCatAdapter;
    private View topNewsContainer;
    private RecyclerView topNewsList;
    private TopNewsAdapter topNewsAdapter;
    private boolean hasBar;
    /**
     * Taken from the "cat_id" argument; getParams, getUrl and isLoadOnStart call equals on it, so
     * the fragment needs a non-null cat_id.
     */
    protected String catId;
    protected String specialId;
    protected String title;
    /**
     * Paging cursor sent as "lastid" on load-more only; overwritten by every successful response,
     * including load-more pages, and restored from the cached row in loadInitialData.
     */
    protected String lastId;
    private ViewFlipper flipper;
    private int fType;
    private View childCatsContainer;
    private View flipperContainer;
    private RecyclerView childCatsList;
    private View bannerContainer;
    private MZBannerView bannerWidget;
    private VideoAutoPlayHelper videoHelper;
    /**
     * Updated on each scroll by onScrolled and reused by refreshVideoPlayer to replay the last
     * visible range into videoHelper.
     */
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    protected NewsItemAdapter newsAdapter;
    /**
     * Set from a ToggleEvent while the fragment is visible; the next loadInitialData clears it and
     * skips the reload that one time.
     */
    private boolean skipRefresh = false;
    /**
     * Kept so initScrollListener can detach the previous listener before attaching a new one,
     * since loadInitialData reinstalls it on every call.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two spans per row; each item's width comes from its NewsBean span size through the
        // lookup set in initNewsAdapter, so a bean with span 2 fills a row and one with span 1
        // takes half.
        return new WrapGridLayoutManager(activity, 2);
    }

    @Override
    public Map<String, String> getParams(boolean isLoadMoreData) {
        // Builds the query in steps: cursor, then category, then special id, then uid. For
        // example, a load-more with fType 108, catId "5" and lastId "900" sends lastid=900,
        // catid=72 and topicid=5, while a first-page request sends no lastid even if one is
        // stored.
        Map<String, String> params = new HashMap<>();
        if(isLoadMoreData){
            if(!TextUtils.isEmpty(lastId))
                params.put("lastid", lastId);
        }
        if(!TextUtils.isEmpty(catId)){
            if(fType == 108){
                params.put("catid", "72");
                params.put("topicid", catId);
            }else{
                params.put("catid", catId);
            }
        }
        // The special id is sent only when it is set and fType is 223; newInstance never sets it,
        // so only newInstanceWithSpecial leads here.
        if(!TextUtils.isEmpty(specialId) && fType == 223){
            params.put("id", specialId);
        }
        if (catId.equals("8") || fType == 3) {
            // A signed-in user sends the stored user_id as uid. Otherwise
            // DeviceUtils.getAndroidID() supplies it.
            if (AppPrefs.getBoolean2("is_logined", false)) {
                params.put("uid", AppPrefs.getString2("user_id", ""));
            } else {
                params.put("uid", DeviceUtils.getAndroidID());
            }
        }
        return params;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    public String getUrl() {
        // Checks run in order and the first matching fType wins; any fType not listed falls
        // through to the catId "8" / fType 3 branch or to the final default.
        if(fType == 109){
            return "https://api.news.example/index.php?m=api&c=content&a=newsList_pub";
        }
        if (fType == 103) {
            return "https://api.news.example/index.php?m=api&c=hao&a=haoIndexList_pub";
        }
        if (fType == 101) {
            return "https://api.news.example/index.php?m=api&c=feed&a=blList_recommend_pub";
        }
        if (fType == 108){
            return "https://api.news.example/index.php?m=api&c=topic&a=feeds";
        }
        if (fType == 106){
            return "https://api.news.example/index.php?m=api&c=media&a=mediaNews_pub";//获取媒体号内容列表
        }
        if (fType == 107){
            return "https://api.news.example/index.php?m=api&c=media&a=followmediaNewsLists_pub";//获取关注的媒体号内容列表
        }
        if (fType == 2) {
            return "https://api.news.example/index.php?m=api&c=content&a=newsList_pub";
        }
        if (fType == 223){
            return "https://api.news.example/index.php?m=api&c=special&a=special_content_list_pub";//获取专题内容列表
        }
        // Besides choosing the endpoint, this branch changes pageSize, which onResponse and
        // loadInitialData compare with the page length. With "custom_push" on (the default),
        // pageSize is 1, so any non-empty page counts as full and advances pageIndex; with it off,
        // a page of 7 against pageSize 10 ends loading.
        if (catId.equals("8") || fType == 3) {
            if (AppPrefs.getBoolean2("custom_push", true)) {
                pageSize = 1;
                return "https://api.news.example/index.php?m=api&c=huoshan&a=newsList_pub";
            } else {
                pageSize = 10;
                return "https://api.news.example/index.php?m=api&c=content&a=newsList_pub";
            }
        }
        return "https://api.news.example/index.php?m=api&c=content&a=newsList_pub";
    }

    @Override
    public boolean isToolbarEnabled() {
        return hasBar;
    }

    /**
     * Stops all playback, then after 100 ms replays the saved visible range into videoHelper as a
     * scroll followed by the idle state 0. With positions 3 to 7 the helper is told 5 items are
     * visible. Does nothing until initScrollListener has created videoHelper.
     */
    protected void refreshVideoPlayer() {
        if (videoHelper != null) {
            GSYVideoManager.releaseAllVideos();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoHelper.onScrolled(recyclerView, firstVisiblePosition, lastVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1);
                    videoHelper.onScrollStateChanged(recyclerView, 0);
                }
            }, 100);
        }
    }

    @Override
    public BaseMultiItemQuickAdapter getAdapter() {
        return newsAdapter;
    }

    /**
     * Must run before the adapter is used; the lookup reads each item's own span size so the grid
     * in getLayoutManager can mix full-width and half-width cells.
     */
    private void initNewsAdapter(){
        newsAdapter = new NewsItemAdapter(activity, null, false);
        newsAdapter.setSpanSizeLookup((gridLayoutManager, position) -> getSpanSize2(gridLayoutManager, position));
    }

    /**
     * Position is an index into newsAdapter's data list and each entry is cast to NewsBean.
     */
    private int getSpanSize2(GridLayoutManager gridLayoutManager, int position) {
        return ((NewsBean)newsAdapter.getData().get(position)).getSpanSize();
    }

    @Override
    public JsonCallback<NewsListResponse> getCallback(final boolean isLoadMoreData) {
        // Each request gets a fresh callback that captures isLoadMoreData, so the same handlers
        // serve both a refresh and a load-more.
        return new JsonCallback<NewsListResponse>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                onLoadStart(isLoadMoreData);
                // Only a full refresh calls GSYVideoManager.releaseAllVideos(). Load-more leaves it alone.
                if(!isLoadMoreData)
                    GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onAfter(int id) {
                // Runs after success or failure alike, so TypeHolder(1) is posted once per
                // finished request.
                super.onAfter(id);
                onLoadFinished(isLoadMoreData);
                EventBusManager.getEventBus(activity).post(new TypeHolder(1));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadError(isLoadMoreData);
            }

            @Override
            public void onResponse(NewsListResponse response, int id) {
                final List<NewsBean> list;
                final List<ThumbBean> thumbs;
                final List<TopNewsBean> topNewsBeans;
                final List<BroadcastBean> broadcastBeans;
                final List<ChildCatBean> topCats;
                // A response counts as successful only with a non-null body and code 200; anything
                // else is handled in the final else branch.
                if (response != null && response.getCode() == 200) {
                    NewsData mNews = response.getData();
                    if(mNews != null) {
                        if (fType == 107){//关注的号内容在 follownews 中返回
                            mNews.setNews(mNews.getFollownews());
                        }
                        TopicBean topic = mNews.getTopic();
                        list = mNews.getNews();
                        thumbs = mNews.getThumb();
                        topNewsBeans = mNews.getTopnews();
                        broadcastBeans = mNews.getKbnews();
                        topCats = mNews.getTopcats();
                        // lastId is taken before the branch on isLoadMoreData, so even an empty
                        // load-more page replaces the cursor.
                        lastId = mNews.getLastid();
                        if (isLoadMoreData) {
                            if (DataUtils.isListNotEmpty(list)) {
                                newsAdapter.addData(list);
                                newsAdapter.loadMoreComplete();
                                // A short page ends paging, a full one advances pageIndex. With
                                // pageSize 10, a page of 7 calls loadMoreEnd, a page of 10
                                // increments pageIndex.
                                if(list.size() < pageSize) {
                                    newsAdapter.loadMoreEnd(loadMoreGone);
                                }else{
                                    pageIndex++;
                                }
                            } else {
                                // An empty load-more page is treated as the end of the list, not
                                // as an error.
                                newsAdapter.loadMoreEnd(loadMoreGone);
                            }
                        } else {
                            // Only a refresh with fType 108 posts the topic, so a load-more never
                            // re-announces it.
                            if (fType == 108){
                                EventBusManager.getEventBus(activity).post(new TopicEvent(topic));
                            }
                            // Each setup call inserts its header at index 0, so the last call
                            // lands on top: top news, then banner, then ticker, then child
                            // categories. Changing this call order changes the visual order of the
                            // headers.
                            setupChildCats(topCats);
                            setupFlipper(broadcastBeans);
                            setupBanner(thumbs);
                            setupTopNews(topNewsBeans);
                            if (DataUtils.isListNotEmpty(list)) {
                                newsAdapter.setNewData(list);
                                refreshVideoPlayer();
                                if(list.size() < pageSize) {
                                    newsAdapter.loadMoreEnd(loadMoreGone);
                                }else{
                                    pageIndex++;
                                }
                            } else {
                                // An empty first page shows emptyView instead of replacing the
                                // list; headers set above are still updated.
                                newsAdapter.setEmptyView(emptyView);
                            }

                            // Cache rewrite is a two-step chain: delete the existing NewsData rows
                            // for catId asynchronously, and only in onFinish build and save the
                            // new row, so the new row is not removed by the delete. The lists
                            // captured here are the same objects just handed to the adapter.
                            if (isCacheEnabled()){
                                DataSupport.deleteAllAsync(NewsData.class, "catid = ?", catId).listen(new UpdateOrDeleteCallback() {
                                    @Override
                                    public void onFinish(int rowsAffected) {
                                        NewsData news = new NewsData();
                                        news.setCatid(catId);
                                        news.setLastid(lastId);
                                        // Nested lists are flattened into JSON strings (an empty
                                        // string when a list is null or empty) before each child
                                        // is saved and attached to the parent, so the parent row
                                        // is saved last with saveAsync.
                                        if (list != null) {
                                            for (NewsBean item : list) {
                                                item.setZu(DataUtils.isListNotEmpty(item.getThumbs()) ? new Gson().toJson(item.getThumbs()) : "");
                                                item.setDy(DataUtils.isListNotEmpty(item.getDylist()) ? new Gson().toJson(item.getDylist()) : "");
                                                item.setsTopic(DataUtils.isListNotEmpty(item.getTopic_info()) ? new Gson().toJson(item.getTopic_info()) : "");
                                                item.setHpvote(DataUtils.isListNotEmpty(item.getExtras()) ? new Gson().toJson(item.getExtras()) : "");
                                                item.save();
                                                news.getNews().add(item);
                                            }
                                        }
                                        if (thumbs != null) {
                                            for (ThumbBean item : thumbs) {
                                                item.setZu(DataUtils.isListNotEmpty(item.getThumbs()) ? new Gson().toJson(item.getThumbs()) : "");
                                                item.save();
                                                news.getThumb().add(item);
                                            }
                                        }
                                        if (topNewsBeans != null) {
                                            for (TopNewsBean item : topNewsBeans) {
                                                item.setZu(DataUtils.isListNotEmpty(item.getThumbs()) ? new Gson().toJson(item.getThumbs()) : "");
                                                item.save();
                                                news.getTopnews().add(item);
                                            }
                                        }
                                        if (broadcastBeans != null) {
                                            for (BroadcastBean item : broadcastBeans) {
                                                item.setZu(DataUtils.isListNotEmpty(item.getThumbs()) ? new Gson().toJson(item.getThumbs()) : "");
                                                item.save();
                                                news.getKbnews().add(item);
                                            }
                                        }
                                        if (topCats != null) {
                                            for (ChildCatBean item : topCats) {
                                                item.save();
                                                news.getTopcats().add(item);
                                            }
                                        }
                                        news.saveAsync().listen(new SaveCallback() {
                                            @Override
                                            public void onFinish(boolean success) {
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }else{
                        // Data missing from a 200 response: load-more simply ends, while a refresh
                        // shows errorView only if nothing is already displayed, so a list restored
                        // from cache stays visible.
                        if (isLoadMoreData) {
                            newsAdapter.loadMoreEnd(loadMoreGone);
                        } else {
                            if (DataUtils.isListEmpty(newsAdapter.getData())) {
                                newsAdapter.setNewData(null);
                                newsAdapter.setEmptyView(errorView);
                            }
                        }
                    }
                } else {
                    if (isLoadMoreData) {
                        // A failed load-more is marked as failed rather than ended, so paging is
                        // not closed off; a failed refresh behaves like the missing-data case
                        // above.
                        newsAdapter.loadMoreFail();
                    } else {
                        if (DataUtils.isListEmpty(newsAdapter.getData())) {
                            newsAdapter.setNewData(null);
                            newsAdapter.setEmptyView(errorView);
                        }
                    }
                }
            }
        };
    }

    /**
     * Caching needs a non-empty catId and is turned off for fType 108; both loadInitialData and
     * onResponse check it.
     */
    protected boolean isCacheEnabled(){
        return !TextUtils.isEmpty(catId) && fType != 108;
    }

    @Override
    public boolean isLoadOnStart() {
        // Skips loading on start when catId equals AppConfig.lastQuery; for any other value the
        // first load runs.
        return !catId.equals(AppConfig.lastQuery);
    }

    @Override
    public void loadInitialData() {
        // Called on every load, so the scroll listener and videoHelper are rebuilt each time.
        initScrollListener();

        if(skipRefresh) {
            skipRefresh = false;
        }else {
            // Reset before anything is shown; the cached path then advances it once if the cached
            // page is at least pageSize long.
            pageIndex = 1;
            if (!isCacheEnabled()) {
                onRefresh();
            } else {
                // Eager find loads the associated child lists; only the first matching row is
                // used.
                List<NewsData> newsList = DataSupport.where("catid = ?", catId).find(NewsData.class, true);
                if (DataUtils.isListNotEmpty(newsList)) {
                    List<NewsBean> list = newsList.get(0).getNews();
                    List<ThumbBean> thumbs = newsList.get(0).getThumb();
                    List<TopNewsBean> topNewsBeans = newsList.get(0).getTopnews();
                    List<BroadcastBean> broadcastBeans = newsList.get(0).getKbnews();
                    List<ChildCatBean> topCats = newsList.get(0).getTopcats();
                    int lastUpDate = newsList.get(0).getLastUpDate();
                    lastId = newsList.get(0).getLastid();
                    setupChildCats(topCats);
                    setupFlipper(broadcastBeans);
                    setupBanner(thumbs);
                    setupTopNews(topNewsBeans);

                    if (DataUtils.isListNotEmpty(list)) {
                        newsAdapter.setNewData(list);
                        if(list.size() >= pageSize){
                            pageIndex++;
                        }
                        // 缓存超过 180 秒则重新请求
                        if (System.currentTimeMillis() / 1000 - lastUpDate > 180) {
                            onRefresh();
                        } else {
                            refreshVideoPlayer();
                        }
                    } else {
                        // A cached row with no news entries is treated as no cache and triggers a
                        // network refresh.
                        onRefresh();
                    }
                } else {
                    onRefresh();
                }
            }
        }
    }

    protected void initScrollListener(){
        if (fType == 108){
            recyclerView.setNestedScrollingEnabled(false);
        }
        // The helper is given a band around the middle of the screen, 180 dp above and below
        // centre. On a 2000 px screen at 3x density: background 1000, video 540, so the band runs
        // from 460 to 1540 px.
        int backgroundHeight = CommonUtil.getScreenHeight(activity) / 2;
        int videoHeight = CommonUtil.dip2px(activity, 180);
        int topMargin = backgroundHeight - videoHeight;
        int bottomMargin = backgroundHeight + videoHeight;
        // Removing the old listener first keeps only one listener attached across repeated
        // loadInitialData calls.
        if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
        videoHelper = new VideoAutoPlayHelper(R.id.video_item_player, topMargin, bottomMargin);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                videoHelper.onScrollStateChanged(recyclerView, newState);
                // Image requests pause while the list moves and resume when it is idle, except for
                // fType 101; the isDestroyed checks keep Glide from being called on a destroyed
                // activity.
                if (fType != 101) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!activity.isDestroyed()) Glide.with(activity).resumeRequests();
                    } else {
                        if (!activity.isDestroyed()) Glide.with(activity).pauseRequests();
                    }
                }
                // TypeHolder(1) is posted when the list is idle and TypeHolder(2) while it moves,
                // but only while refreshLayout.isRefreshing() is false.
                if (!refreshLayout.isRefreshing()) {
                    if (newState == 0) {
                        EventBusManager.getEventBus(activity).post(new TypeHolder(1));
                    } else {
                        EventBusManager.getEventBus(activity).post(new TypeHolder(2));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Positions, video release and spotlight scrolling only happen when the layout
                // manager is a LinearLayoutManager; the top-of-list check below runs either way.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = ((LinearLayoutManager) layoutManager);
                    lastVisiblePosition = linearManager.findLastVisibleItemPosition();
                    firstVisiblePosition = linearManager.findFirstVisibleItemPosition();
                    // Holds GSYVideoManager's current play position, not a visible index; a
                    // negative value means nothing is playing.
                    int lastVisibleItemPosition = GSYVideoManager.instance().getPlayPosition();
                    if ((lastVisibleItemPosition >= 0)) {
                        String tag = GSYVideoManager.instance().getPlayTag();
                        if (tag.equals(NewsItemAdapter.playTag)) {
                            // This only applies when the playing tag matches this adapter's tag,
                            // the play position lies outside the visible range first..last, and
                            // GSYVideoManager.isFullState(activity) is false.
                            if ((lastVisibleItemPosition < firstVisiblePosition || lastVisibleItemPosition > lastVisiblePosition)
                                    && !GSYVideoManager.isFullState(activity)) {
                                GSYVideoManager.releaseAllVideos();
                            }
                        }
                    }
                    // Count passed to the helper is the inclusive range size, last - first + 1.
                    videoHelper.onScrolled(recyclerView, firstVisiblePosition, lastVisiblePosition, lastVisiblePosition - firstVisiblePosition + 1);
                    // The vertical distance dy is passed on and used as a horizontal scroll of the
                    // spotlight row.
                    scrollSpotlightList(firstVisiblePosition, lastVisiblePosition, dy);
                }
                // canScrollVertically(-1) is false only at the very top of the list, so
                // TypeHolder(1) is posted again whenever the list reaches its top.
                if (!NewsListFragment.this.recyclerView.canScrollVertically(-1)) {
                    EventBusManager.getEventBus(activity).post(new TypeHolder(1));
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void onBannerClick(List<ThumbBean> list, View view, int position){
        // Position indexes the thumbs list captured when the banner pages were set.
        NewsJumper.handleItemClick(activity, list.get(position), null);
    }

    /**
     * Banner size keeps a 345:195 ratio on the screen width minus the dp_16 dimension. With 1080
     * px and dp_16 = 48 px, width is 1032 and height 1032 / 345 * 195 = 583.3, truncated to 583;
     * the dp_8 side margins use up the 16 subtracted.
     */
    protected void setupBanner(List<ThumbBean> thumbs) {
        if (DataUtils.isListNotEmpty(thumbs)) {
            if (bannerContainer == null) {
                bannerContainer = activity.getLayoutInflater().inflate(R.layout.layout_banner, (ViewGroup) recyclerView.getParent(), false);
                bannerWidget = bannerContainer.findViewById(R.id.banner_);
                bannerWidget.setIndicatorVisible(true);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                double w = dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.dp_16);
                double h = w / 345 * 195;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new Double(w).intValue(), new Double(h).intValue());
                params.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_8), 0, getResources().getDimensionPixelSize(R.dimen.dp_8), getResources().getDimensionPixelSize(R.dimen.dp_10));
                bannerWidget.setLayoutParams(params);
            } else {
                // A reused banner is detached from its current parent first, because a view can
                // have only one parent when it is added as a header again.
                ViewParent parent = bannerContainer.getParent();
                if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(bannerContainer);
            }
            AppExitHelper.ThemeResources.applyBackground(bannerContainer, catId);
            // Pages, click handler and indicator are set again on every call, so the listener
            // always refers to the newest thumbs list; pages advance every 3000 ms.
            newsAdapter.addHeaderView(bannerContainer, 0);
            bannerWidget.setIndicatorRes(R.drawable.mz_dot_unselect_image, AppExitHelper.ThemeResources.getDotSelectImage());
            bannerWidget.setBannerPageClickListener((view, position) -> onBannerClick(thumbs, view, position));
            bannerWidget.setPages(thumbs, () -> new BannerViewHolder());
            bannerWidget.setDelayedTime(3000);
            bannerWidget.start();
        } else {
            // Empty or null data removes an existing banner header; the view is kept for reuse on
            // a later refresh.
            if (bannerContainer != null) newsAdapter.removeHeaderView(bannerContainer);
        }
    }

    @Override
    public void onDestroy() {
        // GSYVideoManager.releaseAllVideos() runs before the base class tears down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays at its default, including a null catId.
        if (getArguments() != null) {
            catId = getArguments().getString("cat_id");
            hasBar = getArguments().getBoolean("has_bar", false);
            fType = getArguments().getInt("f_type");
            title = getArguments().getString("title");
            specialId = getArguments().getString("special_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before super.onCreateView so that getAdapter returns a ready adapter from then
        // on.
        initNewsAdapter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void onBroadcastClick(BroadcastBean item, View view){
        NewsJumper.handleItemClick(activity, item, null);
    }

    /**
     * Same reuse pattern as setupBanner: inflate once, later detach and re-add at index 0. The
     * ticker's children are cleared and rebuilt, one text row per broadcast item, each opening its
     * own item on click.
     */
    private void setupFlipper(List<BroadcastBean> broadcastBeans) {
        if (DataUtils.isListNotEmpty(broadcastBeans)) {
            if (flipperContainer == null) {
                flipperContainer = activity.getLayoutInflater().inflate(R.layout.layout_flipper, (ViewGroup) recyclerView.getParent(), false);
                flipper = flipperContainer.findViewById(R.id.flipper);
            } else {
                ViewParent parent = flipperContainer.getParent();
                if (parent instanceof ViewGroup)
                    ((ViewGroup) parent).removeView(flipperContainer);
            }
            AppExitHelper.ThemeResources.setBroadcastIcon((ImageView) flipperContainer.findViewById(R.id.flipper_kuaibao), catId);
            newsAdapter.addHeaderView(flipperContainer, 0);
            flipper.removeAllViews();
            for (BroadcastBean item : broadcastBeans) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_text, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_item_text);
                textView.setText(item.getTitle());
                textView.setOnClickListener(v -> onBroadcastClick(item, v));
                flipper.addView(view);
            }
        } else {
            if (flipperContainer != null) newsAdapter.removeHeaderView(flipperContainer);
        }
    }

    /**
     * Opens SwipeBackCommonActivity with TAG 9, TITLE set to the child category's cname, and the
     * "URL" extra set to its catid; position indexes childCatAdapter's data.
     */
    private void onBindItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent(activity, SwipeBackCommonActivity.class);
        intent.putExtra("TAG", 9);
        intent.putExtra("TITLE", childCatAdapter.getData().get(position).getCname());
        intent.putExtra("URL", childCatAdapter.getData().get(position).getCatid());
        startActivity(intent);
    }

    /**
     * The horizontal child-category list and its adapter are created once; later calls only
     * detach, re-add and replace the data.
     */
    private void setupChildCats(List<ChildCatBean> cats) {
        if (DataUtils.isListNotEmpty(cats)) {
            if (childCatsContainer == null) {
                childCatsContainer = activity.getLayoutInflater().inflate(R.layout.layout_child_cats, (ViewGroup) recyclerView.getParent(), false);
                childCatsList = childCatsContainer.findViewById(R.id.child_cate_list);
                childCatAdapter = new CatItemAdapter(activity, null);
                childCatsList.setHasFixedSize(true);
                LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(activity);
                mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                childCatsList.setLayoutManager(mLayoutManager);
                childCatsList.setAdapter(childCatAdapter);
                childCatsList.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        onBindItemClick(baseQuickAdapter, view, position);
                    }
                });
            } else {
                ViewParent parent = childCatsContainer.getParent();
                if (parent instanceof ViewGroup)
                    ((ViewGroup) parent).removeView(childCatsContainer);
            }
            newsAdapter.addHeaderView(childCatsContainer, 0);
            childCatAdapter.setNewData(cats);
        } else {
            if (childCatsContainer != null) newsAdapter.removeHeaderView(childCatsContainer);
        }
    }

    /**
     * Unlike the other headers, data is set before the header is re-added; nested scrolling is
     * disabled on the inner list.
     */
    private void setupTopNews(List<TopNewsBean> topNewsBeans) {
        if (DataUtils.isListNotEmpty(topNewsBeans)) {
            if (topNewsContainer == null) {
                topNewsContainer = activity.getLayoutInflater().inflate(R.layout.layout_top_news, (ViewGroup) recyclerView.getParent(), false);
                topNewsList = topNewsContainer.findViewById(R.id.top_news_list);
                topNewsAdapter = new TopNewsAdapter(activity, null);
                topNewsAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                        return 1;
                    }
                });
                topNewsList.setHasFixedSize(true);
                topNewsList.setNestedScrollingEnabled(false);
                topNewsList.setLayoutManager(new WrapContentLinearLayoutManager(activity));
                topNewsList.setAdapter(topNewsAdapter);
                topNewsList.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {//置顶新闻点击事件
                    }
                });
            } else {
                ViewParent parent = topNewsContainer.getParent();
                if (parent instanceof ViewGroup)
                    ((ViewGroup) parent).removeView(topNewsContainer);
            }
            topNewsAdapter.setNewData(topNewsBeans);
            newsAdapter.addHeaderView(topNewsContainer, 0);
        } else {
            if (topNewsContainer != null) newsAdapter.removeHeaderView(topNewsContainer);
        }
    }

    /**
     * Walks the layout manager's attached children by child index, 0 to last - first, and scrolls
     * only the first one containing a spotlight list, then stops. A dy of 30 scrolls that row 30
     * px to the side.
     */
    private void scrollSpotlightList(int firstVisiblePosition, int lastVisiblePosition, int scrollY) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
                if (layoutManager.getChildAt(i) != null && layoutManager.getChildAt(i).findViewById(R.id.layout_spotlight_list) != null) {
                    RecyclerView list = (RecyclerView) layoutManager.getChildAt(i).findViewById(R.id.layout_spotlight_list);
                    list.scrollBy(scrollY, 0);
                    break;
                }
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press whenever GSYVideoManager.backFromFull(activity) reports true.
        if (GSYVideoManager.backFromFull(activity)) {
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    }

    /**
     * Argument keys here must match the ones read in onCreate; this variant leaves special_id
     * unset, so getParams never sends "id".
     */
    public static NewsListFragment newInstance(String catId, int fType, String title, boolean hasBar) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("cat_id", catId);
        args.putInt("f_type", fType);
        args.putBoolean("has_bar", hasBar);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance plus special_id, which getParams sends as "id" only when fType is 223.
     */
    public static NewsListFragment newInstanceWithSpecial(String catId, int fType, String title, boolean hasBar, String specialId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("cat_id", catId);
        args.putString("special_id", specialId);
        args.putInt("f_type", fType);
        args.putBoolean("has_bar", hasBar);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        // Pauses the banner and any playing video; onResume restarts only the banner, not the
        // video.
        super.onPause();
        if(bannerWidget != null)
            bannerWidget.pause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(bannerWidget != null)
            bannerWidget.start();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Text size changes are applied by rebinding every visible row of both the news list and the
     * top-news list.
     */
    @Subscribe
    public void onSetTextSizeEvent(TextSizeChangeEvent event) {
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
        if (topNewsAdapter != null) {
            topNewsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies only when fType is 101: every item whose userid equals event.first gets follow set
     * to event.second, then the whole list rebinds. For event (42, 1), each item by user 42 gets
     * follow 1.
     */
    @Subscribe
    public void onFollowEvent(IntPairEvent event) {
        if (event != null) {
            if (newsAdapter != null && newsAdapter.getData() != null) {
                if (fType == 101) {
                    for (int i = 0; i < newsAdapter.getData().size(); i++) {
                        if (newsAdapter.getData().get(i).getUserid() == event.first) {
                            newsAdapter.getData().get(i).setFollow(event.second);
                        }
                    }
                    newsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe
    public void onSetToDetailEvent(ToggleEvent event) {
        // Only the visible fragment records the flag, so hidden fragments in the same bus keep
        // their normal reload behaviour.
        if (event != null && getSupportDelegate().isSupportVisible()) {
            skipRefresh = event.enabled;
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // GSYVideoManager.onPause() is called here as well as in onPause.
        GSYVideoManager.onPause();
    }
}
