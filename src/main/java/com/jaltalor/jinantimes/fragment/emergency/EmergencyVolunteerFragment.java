/*
 * Shows volunteer news in a paged one-column grid with an optional banner header. Because
 * load-on-start is off, loadInitialData calls onRefresh. Each request sends a fixed catid
 * parameter to getUrl. The callback from getCallback branches on its refresh flag: true appends a
 * page, false replaces the list, redraws the banner through updateBanner and releases all videos
 * before the request. pageIndex advances only after a full page of pageSize items.
 */
package com.jaltalor.jinantimes.fragment.emergency;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.adapter.NewsItemAdapter;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.fragment.BaseListFragment;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.model.NewsData;
import com.jaltalor.jinantimes.model.NewsListResponse;
import com.jaltalor.jinantimes.model.ThumbBean;
import com.jaltalor.jinantimes.utils.AppExitHelper;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.NewsJumper;
import com.jaltalor.jinantimes.views.BannerViewHolder;
import com.jaltalor.jinantimes.views.WrapGridLayoutManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 志愿服务
 */
public class EmergencyVolunteerFragment extends BaseListFragment {

    /**
     * Built in initViews with no data; the callback and updateBanner change it.
     */
    private NewsItemAdapter adapter;

    /**
     * Inflated on the first non-empty banner list and reused after that, so banner keeps pointing
     * into this view.
     */
    private View headerView;
    private MZBannerView<ThumbBean> banner;

    public EmergencyVolunteerFragment(){ /* Required empty public constructor */ }

    public static EmergencyVolunteerFragment newInstance() {
        return new EmergencyVolunteerFragment();
    }

    @Override
    public JsonCallback<NewsListResponse> getCallback(boolean refresh) {
        return new JsonCallback<NewsListResponse>() {
            @Override
            public void onResponse(NewsListResponse response, int id) {
                // Only code 200 with non-null data reaches the branches below; every other case
                // falls through to the failure handling after them.
                if (response != null && response.getCode() == 200) {
                    NewsData newsData = response.getData();
                    if (newsData != null) {
                        List<NewsBean> data = newsData.getNews();
                        List<ThumbBean> thumb = newsData.getThumb();

                        // With refresh true the page is appended and the banner is left as it is.
                        if (refresh) {
                            if (DataUtils.isListNotEmpty(data)) {
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                                // If pageSize were 10, a page of 10 items would raise pageIndex
                                // for the next request, while a page of 7 would call loadMoreEnd
                                // and mark the end of the list.
                                if (data.size() < pageSize) {
                                    adapter.loadMoreEnd(loadMoreGone);
                                } else {
                                    pageIndex++;
                                }
                            } else {
                                // An empty appended page also ends load-more.
                                adapter.loadMoreEnd(loadMoreGone);
                            }
                        } else {

                            // Only a replacing load touches the banner; an empty thumb list
                            // removes the header.
                            updateBanner(thumb);
                            if (DataUtils.isListNotEmpty(data)) {
                                adapter.setNewData(data);
                                if (data.size() < pageSize) {
                                    adapter.loadMoreEnd(loadMoreGone);
                                } else {
                                    pageIndex++;
                                }
                            } else {
                                // An empty result shows emptyView; errorView is kept for failed
                                // loads.
                                adapter.setNewData(null);
                                adapter.setEmptyView(emptyView);
                            }
                        }
                        return;
                    }
                }

                // A failed append marks load-more as failed and keeps the loaded items. A failed
                // replace shows errorView only when the list is already empty, so items already
                // shown stay visible.
                if (refresh) {
                    adapter.loadMoreFail();
                } else if (DataUtils.isListEmpty(adapter.getData())) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(errorView);
                }
            }

            @Override
            public void onAfter(int id) {
                onLoadFinished(refresh);
            }

            @Override
            public void onBefore(Request request, int id) {
                onLoadStart(refresh);
                // Videos are released only before a replacing load, never before an append.
                if (!refresh) {
                    GSYVideoManager.releaseAllVideos();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadError(refresh);
            }
        };
    }

    /**
     * Shows the header when banners has items and removes it otherwise. The header view is kept so
     * a later call can add it again.
     */
    protected void updateBanner(List<ThumbBean> banners) {
        if (DataUtils.isListNotEmpty(banners)) {
            if (headerView == null) {
                // 添加 banner
                headerView = activity.getLayoutInflater().inflate(R.layout.layout_banner, (ViewGroup) recyclerView.getParent(), false);
                banner = headerView.findViewById(R.id.banner_);
                banner.setIndicatorVisible(true);
                // Holds the banner width: screen width minus dp_16. Height keeps a 345:195 ratio,
                // so a width of 690 px gives a height of 390 px.
                int padding = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.dp_16);
                LinearLayout.LayoutParams bannerLayoutParams = new LinearLayout.LayoutParams(padding, (int) ((double) padding / 345 * 195));
                // Margins are dp_8 on the left and right and dp_10 at the bottom.
                bannerLayoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.dp_8), 0,
                        getResources().getDimensionPixelSize(R.dimen.dp_8), getResources().getDimensionPixelSize(R.dimen.dp_10));
                banner.setLayoutParams(bannerLayoutParams);
            } else {
                // A view can have only one parent, so a reused header is detached before it is
                // added again.
                ViewParent parent = headerView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(headerView);
                }
            }
            // Index 0 puts the banner above any other header.
            adapter.addHeaderView(headerView, 0);

            // 更新 banner
            banner.setIndicatorRes(R.drawable.mz_dot_unselect_image, AppExitHelper.ThemeResources.getDotSelectImage());
            banner.setIndicatorPadding(0, 0, 0, 0);
            // The listener captures this call's list, so positions index into the current banners.
            banner.setBannerPageClickListener((view, position) -> onBannerClick(banners, view, position));
            banner.setPages(banners, BannerViewHolder::new);
            // Pages advance every 3000 ms.
            banner.setDelayedTime(3000);
            banner.start();
        } else {
            if (headerView != null) {
                adapter.removeHeaderView(headerView);
            }
        }
    }

    private void onBannerClick(List<ThumbBean> banners, View view, int position) {
        // Opens the tapped banner item, passing null as the third argument.
        NewsJumper.handleItemClick(activity, banners.get(position), null);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A grid with one span behaves as a single column.
        return new WrapGridLayoutManager(activity, 1);
    }

    @Override
    public Map<String, String> getParams(boolean refresh) {
        Map<String, String> map = new HashMap<>();
        map.put("catid", "");
        return map;
    }


    @Override
    protected void initViews() {
        // Built with no data before super.initViews, so getAdapter returns it during the base
        // setup.
        adapter = new NewsItemAdapter(activity, null, false);
        super.initViews();
    }

    @Override
    public void loadInitialData() {
        onRefresh();
    }

    @Override
    public NewsItemAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean isLoadOnStart() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "志愿服务";
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public String getUrl() {
        return "https://api.newsportal.example/index.php?m=api&c=emergency&a=volunteer_pub";
    }
}
