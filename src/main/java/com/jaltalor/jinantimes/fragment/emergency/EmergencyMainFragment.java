/*
 * Emergency center screen built on BaseListFragment: it posts to a fixed news-list endpoint with
 * only the common parameters and shows the result in a single, non-paged list. It loads as soon as
 * its views are created, through onRefresh and the base refresh path. A successful response fills
 * the list and adds a thumbnail carousel as a list header; an empty or failed response shows the
 * error view. A toolbar action opens the help screen.
 */
package com.jaltalor.jinantimes.fragment.emergency;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.adapter.EmergencyItemAdapter;
import com.jaltalor.jinantimes.databinding.LayoutBannerBinding;
import com.jaltalor.jinantimes.fragment.BaseListFragment;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.model.NewsFoundationBean;
import com.jaltalor.jinantimes.model.NewsListResponse;
import com.jaltalor.jinantimes.model.ThumbBean;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.utils.AppExitHelper;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.NewsJumper;
import com.jaltalor.jinantimes.views.BannerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 应急中心
 */
public class EmergencyMainFragment extends BaseListFragment {
    /**
     * Created in initViews before the base setup, because the base initViews already calls
     * getAdapter.
     */
    private EmergencyItemAdapter adapter;
    private LayoutBannerBinding bannerBinding;

    //region ================== Init Views 初始化部分首次加载View ==================

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public Map<String, String> getParams(boolean isPullToRefresh) {
        return new HashMap<>();
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // Must come before super.initViews, which would otherwise receive a null adapter from
        // getAdapter.
        adapter = new EmergencyItemAdapter(activity, null);
        super.initViews();

        actionView.setText("我要求助");
        // Despite its name, onBackClick opens the help screen instead of going back.
        actionView.setOnClickListener(this::onBackClick);
    }

    @Override
    public void loadInitialData() {
        // Routes the first load through the refresh animation, which ends up in loadData(false).
        onRefresh();
    }
    //endregion

    //region ==================  Interface Click 控件点击事件 ==================

    private void onBackClick(View v) {
        startActivity(new Intent(activity, SwipeBackCommonActivity.class).putExtra("TAG", 604));
    }

    //endregion

    //region ================== Interface OnLoadMoreListener 加载更多回调监听 ==================

    @Override
    public void onLoadMoreRequested() {
        // Paging is not used here, so any load-more request is ended at once without a network
        // call.
        adapter.loadMoreEnd();
    }

    //endregion

    //region ================== Interface Listener 回调 ==================

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        
    }

    private void onBannerClick(List banners, View view, int index) {
        // The cast requires every element of the banner list to be a NewsFoundationBean.
        NewsJumper.handleItemClick(activity, (NewsFoundationBean) banners.get(index), null);
    }
    //endregion

    //region ==================  public Method 常用方法 ==================
    public static EmergencyMainFragment newInstance() {
        return new EmergencyMainFragment();
    }

    //endregion

    //region ==================  public Method 业务操作方法 ==================

    @Override
    public EmergencyItemAdapter getAdapter() {
        // Each call turns load-more off before returning, so it stays off unless the caller
        // enables it on the returned adapter.
        adapter.setEnableLoadMore(false);
        return adapter;
    }

    @Override
    public JsonCallback<NewsListResponse> getCallback(final boolean isPullToRefresh) {
        return new JsonCallback<NewsListResponse>() {
            @Override
            public void onResponse(NewsListResponse response, int id) {
                // A missing body or data block clears the list and shows the error view instead of
                // the empty view.
                if (response == null || response.getData() == null) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(errorView);
                    return;
                }
                List<NewsBean> list = response.getData().getNews();
                if (list == null || list.size() <= 0) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(errorView);
                } else {
                    adapter.setNewData(list);
                    // The carousel is refreshed only when news items exist; otherwise the previous
                    // header is left as it was.
                    showBanner(response.getData().getThumb());
                }
            }

            @Override
            public void onAfter(int id) {
                onLoadFinished(isPullToRefresh);
            }

            @Override
            public void onBefore(Request request, int id) {
                onLoadStart(isPullToRefresh);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadError(isPullToRefresh);
            }
        };
    }

    //endregion

    //region ==================  private Method 内部操作方法 ==================
    /**
     * Band轮播
     */
    protected void showBanner(List<ThumbBean> topImages) {
        // Inflated once and reused so later refreshes update the same carousel.
        if (bannerBinding == null) {
            bannerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_banner, null, false);
        }
        // No thumbnails removes the carousel header, so an empty list gives no blank space at the
        // top.
        if (DataUtils.isListEmpty(topImages)) {
            adapter.removeHeaderView(bannerBinding.getRoot());
            return;
        }
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(bannerBinding.getRoot());
        }
        bannerBinding.banner.setIndicatorVisible(true);
        final float BANNER_WIDTH = 345.0F;
        final float BANNER_HEIGHT = 195.0F;
        // Width is the screen width minus dp_16, and height keeps the 345:195 ratio, e.g. a width
        // of 1032 px gives (int)(1032 / 345 * 195) = 583 px.
        int bannerViewWidth = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.dp_16);
        int bannerViewPaddingHorizontal = getResources().getDimensionPixelSize(R.dimen.dp_8);
        LinearLayout.LayoutParams bandLayoutParams = new LinearLayout.LayoutParams(bannerViewWidth, (int) (bannerViewWidth * 1.0F / BANNER_WIDTH * BANNER_HEIGHT));
        // Side margins of dp_8 balance the dp_16 taken off the width, and dp_10 separates the
        // carousel from the first row.
        bandLayoutParams.setMargins(bannerViewPaddingHorizontal, 0, bannerViewPaddingHorizontal, getResources().getDimensionPixelSize(R.dimen.dp_10));
        bannerBinding.banner.setLayoutParams(bandLayoutParams);
        bannerBinding.banner.setIndicatorRes(R.drawable.mz_dot_unselect_image, AppExitHelper.ThemeResources.getDotSelectImage());
        bannerBinding.banner.setIndicatorPadding(0, 0, 0, 0);
        bannerBinding.banner.setBannerPageClickListener((view, index) -> onBannerClick(topImages, view, index));
        bannerBinding.banner.setPages(topImages, () -> new BannerViewHolder());
        bannerBinding.banner.setDelayedTime(3000);
        bannerBinding.banner.start();
    }
    //endregion

    @Override
    public String getTitleText() {
        // An empty title keeps the base toolbar title hidden.
        return "";
    }

    @Override
    public String getUrl() {
        return "http://news.example/index.php?m=api&c=emergency&a=newsList_pub";
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean isLoadOnStart() {
        // False makes the base class load in initViews instead of on every onVisible.
        return false;
    }


}
