/*
 * Base list screen that pairs a SmartRefreshLayout with a BaseQuickAdapter-backed RecyclerView and
 * pages data from a form POST endpoint. Subclasses supply the URL, parameters, adapter, layout
 * manager and response callback; initViews wires them together once the root view is inflated.
 * Pull-to-refresh and the empty and error views all lead to loadData(false), which restarts at
 * page 1, while the adapter's load-more hook calls loadData(true). The subclass callback is
 * expected to call onLoadStart, onLoadFinished and onLoadError, which switch refresh and load-more
 * on and off so the two kinds of request do not run together.
 */
package com.jaltalor.jinantimes.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.base.BaseSwipeBackFragment;
import com.jaltalor.jinantimes.network.CommonParams;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.views.JaltalorTextView;
import com.jaltalor.jinantimes.views.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

/**
 * Fragment基类--列表
 */
public abstract class BaseListFragment extends BaseSwipeBackFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private View rootView;
    protected View emptyView;
    protected View errorView;
    protected ImageView toolbarBackView;
    protected TextView actionView;
    protected Toolbar toolbar;
    protected LinearLayout toolbarLayout;
    protected JaltalorTextView toolbarTitle;
    public RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    /**
     * Passed to loadMoreEnd when fewer than pageSize items are loaded; true hides the load-more
     * footer instead of showing an end state.
     */
    protected boolean loadMoreGone = false;// 没加载更多时是否隐藏加载更多项
    /**
     * Sent as the "num" form field and also used as the threshold for deciding whether another
     * page may exist.
     */
    protected int pageSize = 10;
    /**
     * Sent as the "page" form field; a refresh resets it to 1.
     */
    protected int pageIndex = 1;

    @Override
    protected void applyNightMode() {
        // Without a toolbar there is nothing to recolor, so the inherited night-mode styling is
        // skipped.
        if (!isToolbarEnabled()) {
            return;
        }
        super.applyNightMode();
    }

    //region ================== Init Views 初始化部分首次加载View ==================

    protected void initViews() {
        // rootView must already be inflated, so this only works when called from onCreateView
        // after the inflate.
        toolbarLayout = rootView.findViewById(R.id.toolbar_layout);
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_center_title);
        toolbarBackView = toolbar.findViewById(R.id.toolbar_left_back);
        toolbarBackView.setVisibility(View.VISIBLE);
        toolbarBackView.setOnClickListener(this::onBackClick);
        TextView rightTitleView = toolbar.findViewById(R.id.toolbar_right_title);

        // Swipe-back follows the status-bar flag, so subclasses returning false from
        // isStatusBarEnabled also lose swipe-back.
        setSwipeBackEnable(isStatusBarEnabled());
        if (isToolbarEnabled()) {
            applyNightMode();
            toolbarLayout.setVisibility(View.VISIBLE);
            // With an empty title the title view keeps its layout visibility; only a non-empty
            // title is shown.
            if (!TextUtils.isEmpty(getTitleText())) {
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarTitle.setText(getTitleText());
            }
        } else {
            toolbarLayout.setVisibility(View.GONE);
        }


        actionView = rootView.findViewById(R.id.dp_token);
        actionView.setVisibility(View.GONE);

        refreshLayout = rootView.findViewById(R.id.fragment_base_list_swipeLayout);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setOnRefreshListener(this::onRefreshListener);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.fragment_base_list);
        recyclerView.setHasFixedSize(true);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(getLayoutManager());
        // Inflated against the list's parent only for layout params and not attached; the views
        // are handed to the adapter as empty views later.
        emptyView = activity.getLayoutInflater().inflate(R.layout.empty_view, ((ViewGroup) recyclerView.getParent()), false);
        emptyView.setOnClickListener(this::onEmptyViewClick);
        errorView = activity.getLayoutInflater().inflate(R.layout.error_view, ((ViewGroup) recyclerView.getParent()), false);
        errorView.setOnClickListener(this::onErrorViewClick);
        /*默认情况下加载更多布局是显示的，此处获取 adapter 对象，给 adapter 设置加载更多监听器，设置一次就好。*/
        getAdapter().setOnLoadMoreListener(this, recyclerView);

        // getAdapter is called several times here, so subclasses must have their adapter ready
        // before this method runs.
        refreshLayout.setEnabled(!isRefreshDisabled());
        getAdapter().setEnableLoadMore(!isLoadMoreDisabled());
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseListFragment.this.onItemClick(adapter, view, position);
            }
        });

        // Screens that load on start defer the first load to onVisible; others load as soon as the
        // views exist.
        if (!isLoadOnStart()) {
            loadInitialData();
        }
    }


    public abstract RecyclerView.LayoutManager getLayoutManager();

    public abstract Callback getCallback(boolean isPullToRefresh);

    public abstract String getUrl();

    public abstract Map<String, String> getParams(boolean isPullToRefresh);

    public abstract String getTitleText();

    protected boolean isRefreshDisabled() {
        return false;
    }

    protected boolean isLoadMoreDisabled() {
        return false;
    }

    /**
     * The flag is true for load-more requests and false for pull-to-refresh, since
     * onLoadMoreRequested passes true and the refresh listener passes false.
     */
    protected void loadData(boolean isPullToRefresh) {
        String url = getUrl();
        // An empty URL means there is nothing to request, so the refresh spinner is stopped and no
        // callback runs.
        if (TextUtils.isEmpty(url)) {
            //无数据
            refreshLayout.finishRefresh();
            return;
        }
        // Offline, the error handling runs directly because the network callback will never be
        // invoked.
        if (!NetworkUtils.isConnected()) {
            //无网络
            refreshLayout.finishRefresh();
            onLoadError(isPullToRefresh);
            return;
        }
        // A refresh starts over from the first page; a load-more keeps the current pageIndex.
        if (!isPullToRefresh) {
            pageIndex = 1;
        }
        PostFormBuilder builder = OkHttpUtils.post().url(getUrl()).tag(this);
        // Subclass parameters go through the shared common-parameter step before the paging fields
        // are appended.
        builder.params(CommonParams.addCommonParams(getParams(isPullToRefresh)))
                .addParams("page", Integer.toString(pageIndex))
                .addParams("num", Integer.toString(pageSize))
                .build()
                .execute(getCallback(isPullToRefresh));
    }

    /**
     * For load-more the refresh gesture is re-enabled; for refresh the spinner is stopped and
     * load-more is re-enabled only if a full page is present, e.g. 10 items with pageSize 10
     * enables it while 7 leaves it off.
     */
    protected void onLoadFinished(boolean isPullToRefresh) {
        if (isPullToRefresh) {
            if (!isRefreshDisabled()) {
                refreshLayout.setEnabled(true);
            }
        } else {
            refreshLayout.finishRefresh();
            if (!isLoadMoreDisabled() && getAdapter().getData().size() >= pageSize) {
                getAdapter().setEnableLoadMore(true);
            }
        }
        LoadingDialog.hide();
    }

    /**
     * Disables the other kind of loading while a request runs so a refresh and a load-more cannot
     * overlap.
     */
    protected void onLoadStart(boolean isPullToRefresh) {
        if (isPullToRefresh) {
            refreshLayout.setEnabled(false);
        } else {
            getAdapter().setEnableLoadMore(false);
        }
    }

    /**
     * A failed load-more marks the footer as failed; a failed refresh shows errorView only when
     * the list has nothing to keep on screen.
     */
    protected void onLoadError(boolean isPullToRefresh) {
        if (isPullToRefresh) {
            getAdapter().loadMoreFail();
        } else {
            if (DataUtils.isListEmpty(getAdapter().getData())) {
                getAdapter().setNewData(null);
                getAdapter().setEmptyView(errorView);
            }
        }
    }

    public abstract void loadInitialData();

    public abstract BaseQuickAdapter getAdapter();

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract boolean isLoadOnStart();

    public abstract boolean isToolbarEnabled();

    public abstract boolean isStatusBarEnabled();
    //endregion

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned before initViews because initViews looks up all its views through
        // it.
        rootView = inflater.inflate(R.layout.fragment_base_list, container, false);
        initViews();
        return attachSwipeBackLayout(rootView);
    }

    //region ================== Interface OnLoadMoreListener 加载更多回调监听 ==================
    @Override
    public void onLoadMoreRequested() {
        LogUtils.d("----------------------------");
        //加载更多

        if (getAdapter() != null) {
            // Fewer items than a page means the last response was short, e.g. 6 items with
            // pageSize 10 ends load-more instead of requesting more.
            if (getAdapter().getData().size() >= pageSize) {
                // 加载更多数据
                loadData(true);
            } else {
                // 数据不足一页，没有更多
                getAdapter().loadMoreEnd(loadMoreGone);
            }
        }

    }
    //endregion

    //region ==================  Interface Click 控件点击事件 ==================
    private void onBackClick(View view) {
        activity.onBackPressed();
    }

    private void onRefreshListener(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onEmptyViewClick(View v) {
        onRefresh();
    }

    private void onErrorViewClick(View v) {
        onRefresh();
    }
    //endregion

    //region ==================  public Method 常用方法 ==================
    protected void onRefresh() {
        // autoRefresh plays the header animation and fires the refresh listener, which in turn
        // calls loadData(false).
        refreshLayout.autoRefresh();
    }

    @Override
    public void refresh() {
        onRefresh();
    }
    //endregion

    //region ================== Override 重写 ==================

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Runs on every call to onVisible, so screens that load on start reload each time they
        // become visible.
        if (isLoadOnStart()) {
            loadInitialData();
        }
    }

    //endregion
}
