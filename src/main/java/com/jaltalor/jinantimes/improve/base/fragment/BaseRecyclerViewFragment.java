/*
 * Base fragment for a paged RecyclerView list fed by HTTP responses. initData wires the adapter,
 * pull-to-refresh and load-more, and shows cached items if there are any; otherwise it calls
 * onRefresh at once. Refresh and load-more both call the requestData hook. mHandler parses each
 * response with Gson using getType, sends success into setListData and onRequestSuccess and errors
 * into the error hooks, and ends every path with onRequestFinish. The isRefreshing flag decides
 * whether a page replaces the list, is put at the start, or is appended.
 */
package com.jaltalor.jinantimes.improve.base.fragment;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseGeneralRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnLoadMoreListener;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnRefreshListener;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.jaltalor.jinantimes.utils.CacheManager;
import com.jaltalor.jinantimes.utils.NetworkUtils;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fragment registers itself in initData as the item-click, error-layout-click, load-more and
 * refresh listener.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRecyclerViewFragment<T> extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener, BaseGeneralRecyclerAdapter.Callback, OnLoadMoreListener, OnRefreshListener {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * 设置的缓存名称
     */
    protected String CACHE_NAME = this.getClass().getName() + "_2";
    protected String TOPIC_CACHE = "topic_cache_2";
    private ScrollStateChangedListener scrollStateChangedListener;
    /**
     * These are the values returned by getRefreshSetDataMode. CLEAR replaces the list with a
     * refreshed page; ADD puts the page before what is already shown.
     */
    protected static final int REFRESH_SETDATA_MODE_CLEAR = 0;
    protected static final int REFRESH_SETDATA_MODE_ADD = 1;
    /**
     * Set true by onRefresh and cleared by onLoadMore and onComplete; setListData reads it to
     * choose between replace or prepend and append.
     */
    protected boolean isRefreshing;
    protected BaseHttpResponseCallback mHandler;
    /**
     * Stays true until the first page reaches the adapter. That first write clears the adapter, so
     * rows shown from cache in initData are dropped, not duplicated.
     */
    protected boolean isFirst = true;
    protected RecyclerView mRecyclerView;
    protected SwipeToLoadLayout swipeToLoadLayout;
    protected EmptyLayout mErrorLayout;
    /**
     * Mirrors the shown items. ADD mode inserts into its list, so the list must be mutable;
     * initData sets a new ArrayList when no cache is found.
     */
    protected PageBean<T> mBean;
    protected BaseRecyclerAdapter<T> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    protected void initWidget(View root) {
        mRecyclerView = (RecyclerView) root.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        mErrorLayout = (EmptyLayout) root.findViewById(R.id.error_layout);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initData() {
        mBean = new PageBean<>();
        // The adapter must exist before the cache branch below adds to it and before any response
        // reaches setListData.
        mAdapter = getRecyclerAdapter();
        mRecyclerView.setLayoutManager(getLayoutManager());
        mAdapter.setState(5, false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mErrorLayout.setOnLayoutClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Despite its name, this is a running sum of vertical deltas, passed as the second
            // argument of onScroll(int, int).
            private int scrollX = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (scrollStateChangedListener != null) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollStateChangedListener.onIdle();
                    } else {
                        scrollStateChangedListener.onScroll(newState);
                    }
                }
                //滚动时隐藏软键盘
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState && getActivity() != null && getActivity().getCurrentFocus() != null) {
                    TDevice.hideSoftKeyboard(getActivity().getCurrentFocus());
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollStateChangedListener != null) {
                    scrollStateChangedListener.onScroll(dx, scrollX += dy);
                }
            }
        });

        // One callback shared by every request. Each of its three paths ends in onRequestFinish,
        // which stops both indicators and clears isRefreshing.
        mHandler = new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("HttpResponseHandler:onFailure responseString:" + e.getMessage());
                onRequestFailure();
                onRequestFinish();
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onSuccess(Call call, String responseString) {
                log("HttpResponseHandler:onSuccess responseString:" + responseString);
                ResultBean<PageBean<T>> resultBean = null;
                // If parsing fails, resultBean stays null. That falls to the final else branch,
                // which reports it as a server error.
                try {
                    Gson gson = AppOperator.createGson();
                    resultBean = gson.fromJson(responseString, getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On the success path, setListDataBefore runs only when the page has an items
                // list; setListData and onRequestSuccess run either way.
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    /** 当请求成功需要数据缓存时 */
                    if (resultBean.getData().getItems() != null) {
                        setListDataBefore(resultBean, responseString);
                    }
                    setListData(resultBean);
                    onRequestSuccess(resultBean, responseString);
                } else if (resultBean != null && "9001".equals(resultBean.getCode())) {
                    if (resultBean != null && "9001".equals(resultBean.getCode())) {
                        onRequestSuccessValidateError(responseString, resultBean);
                    }
                } else {
                    onRequestSuccessError(responseString, resultBean);
                    HttpUtils.serverException(getActivity());
                }
                onRequestFinish();
            }

            @Override
            public void onError(Call call, Response response) {
                onRequestError();
                onRequestFinish();
                HttpUtils.serverException(getActivity());
            }
        };
        // 是否需要显示空数据视图
        boolean isNeedEmptyView = isNeedEmptyView();
        // With an empty view, the list is hidden behind error type 2 until data arrives. Otherwise
        // the error layout gets type 4 and the list's visibility is left unchanged.
        if (isNeedEmptyView) {
            mErrorLayout.setErrorType(2);
            swipeToLoadLayout.setVisibility(View.GONE);
        } else
            mErrorLayout.setErrorType(4);

        /** 当初始化时需要使用缓存数据时 */
        mBean = new PageBean<>();
        List<T> bannerBns = null;
        // Cached items are read only when isNeedCache is true. Their element class comes from
        // getCacheClass, which is null unless overridden.
        if (isNeedCache()) {
            bannerBns = (List<T>) CacheManager.readListJson(
                    getActivity(), CACHE_NAME, getCacheClass());
        }
        mBean.setItems(bannerBns);
        // When there are cached items, they are shown at once. If refresh is allowed, the refresh
        // indicator is started from a posted runnable, so it runs after initData returns.
        if (bannerBns != null && bannerBns.size() > 0) {
            isNeedBindSearch();
            mAdapter.addAll(mBean.getItems());
            mErrorLayout.setErrorType(4);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            if (isNeedRefresh()) {
                mRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeToLoadLayout.setRefreshing(true);
                    }
                });
            }
        } else {
            // With no cache, start from an empty mutable list and request the first page right
            // away through onRefresh.
            mBean.setItems(new ArrayList<T>());
            if (!isNeedEmptyView) {
                swipeToLoadLayout.setVisibility(View.VISIBLE);
            }
            onRefresh();
        }
    }

    /**
     * 设置是否需要绑定搜索框
     */
    protected void isNeedBindSearch() {

    }

    @Override
    public void onClick(View v) {
        // Tapping the error layout switches it to type 2 and retries as a full refresh.
        mErrorLayout.setErrorType(2);
        onRefresh();
    }

    @Override
    public void onItemClick(int position, long itemId) {

    }

    /**
     * 当请求成功解析失败时 <br />
     * 当Adapter为空时，默认使用 ErrorLayout显示请求有错误
     */
    public void onRequestSuccessError(String responseString, ResultBean<PageBean<T>> resultBean) {
        if (mAdapter.getCount() <= 0) {
            log(resultBean != null ? resultBean.getMsg() : responseString);
            mAdapter.setState(1,
                    true);
            mErrorLayout.setErrorType(1);
        }
    }

    /**
     * 当请求成功，并且数据校验失败时 <br />
     * 当Adapter为空时，默认使用 ErrorLayout显示请求校验错误
     */
    public void onRequestSuccessValidateError(String responseString,
                                              ResultBean<PageBean<T>> resultBean) {
        if (mAdapter.getCount() <= 0) {
            log(resultBean != null ? resultBean.getMsg() : responseString);
            mAdapter.setState(1,
                    true);
            mErrorLayout.setErrorType(1);
        }
    }

    @Override
    public void onRefresh() {
        // Marks the coming response as a refresh, so setListData replaces or prepends instead of
        // appending.
        isRefreshing = true;
        mAdapter.setState(5, true);
        // requestData is empty here. Refresh, load-more and the error-layout retry all need a
        // subclass override to send any request.
        requestData();
    }

    @Override
    public void onLoadMore() {
        // If a refresh is still pending, the refresh state is kept but the flag is dropped. For
        // example, a pull followed at once by a load-more leaves isRefreshing false, so the
        // refreshed page goes through addAll.
        mAdapter.setState(isRefreshing ? 5
                : 8, true);
        isRefreshing = false;
        requestData();
    }

    /**
     * 刷新或加载时的网络请求 requestData
     */
    protected void requestData() {
    }

    /**
     * 在设置数据之前调用(缓存)
     */
    protected void setListDataBefore(ResultBean<PageBean<T>> resultBean,
                                     String responseString) {
        // Runs before setListData only when the page has an items list; it does nothing by
        // default.
        return;
    }

    /**
     * ListView数据请求成功回调
     */
    protected void onRequestSuccess(ResultBean<PageBean<T>> resultBean,
                                    String responseString) {
        // Visibility depends on the adapter's total items, not on this page, so an empty later
        // page keeps existing rows visible.
        if (mAdapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(4);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            // With nothing to show, the error layout gets type 3 when an empty view is used,
            // otherwise type 4.
            mErrorLayout.setErrorType(isNeedEmptyView() ? 3
                    : 4);
        }
    }

    protected void onRequestFinish() {
        // Runs after every response, so the pull indicator and the load-more indicator both stop,
        // whichever one started the request.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        onComplete();
    }

    /**
     * ListView数据加载失败或网络异常回调
     */
    protected void onRequestError() {
        // Server-error path: the error layout changes only when the list is empty and an empty
        // view is used. The adapter state follows current connectivity.
        if (mAdapter.getItems().size() <= 0 && isNeedEmptyView()) {// 当没有数据并且ListView又为空时
            mErrorLayout.setErrorType(1);
        }
        if (!NetworkUtils.isConnected()) {
            mAdapter.setState(3, true);
        } else {
            mAdapter.setState(7, true);
        }
    }

    /**
     * ListView数据加载失败或网络异常回调
     */
    protected void onRequestFailure() {
        // Transport-failure path: unlike onRequestError, the error layout switches to type 7
        // whenever the list is empty, whatever isNeedEmptyView returns.
        if (mAdapter.getItems().size() <= 0) {// 当没有数据时
            mErrorLayout.setErrorType(7);
        }
        if (!NetworkUtils.isConnected()) {
            mAdapter.setState(3, true);
        } else {
            mAdapter.setState(7, true);
        }
    }

    /**
     * 数据加载已完成时回调
     */
    protected void onComplete() {
        isRefreshing = false;
    }

    protected void setListData(ResultBean<PageBean<T>> resultBean) {
        if (isRefreshing && resultBean.getData().getItems() != null) {// 防止 第一次请求失败,用户第二次请求时 出现两次缓存
            // CLEAR mode swaps the contents of both mBean and the adapter. ADD mode prepends,
            // clearing both first only on the very first delivery.
            if (getRefreshSetDataMode() == REFRESH_SETDATA_MODE_CLEAR) {
                mBean.setItems(resultBean.getData().getItems());
                mAdapter.clear();// 不能单独使用(因为adapter里面有动画效果)
                mAdapter.addAll(mBean.getItems());
                isFirst = false;

            } else {
                if (isFirst) {
                    mBean.getItems().clear();
                    isFirst = false;
                    mAdapter.clear();
                }
                // The new page goes to index 0 of mBean. For example, [c,d] followed by a refresh
                // of [a,b] gives [a,b,c,d].
                mBean.getItems().addAll(0, resultBean.getData().getItems());
                // addToStart receives only the new page, since the adapter already holds older items.
                mAdapter.addToStart(resultBean.getData().getItems());

            }
            // Only refresh responses are cached, and the saved list is the latest page alone, not
            // the merged list.
            if (isNeedCache()) {
                PageBean<T> page = resultBean.getData();
                addBannerCache(page);
            }
        } else {
            // For load-more, or a refresh whose page has no items list, items are appended, but
            // the first delivery still clears the cached rows.
            if (isFirst) {
                mAdapter.clear();
                isFirst = false;
            }
            mAdapter.addAll(resultBean.getData().getItems());
        }
        // A page shorter than 15 ends paging. A page of 15 leaves load-more on; a page of 14, or a
        // missing list, sets no-more and adapter state 1.
        if (resultBean.getData().getItems() == null || resultBean.getData().getItems().size() < 15) {
            mAdapter.setState(1, true);
            swipeToLoadLayout.setNoMore(true);
        } else {
            swipeToLoadLayout.setNoMore(false);
        }
    }

    /**
     * 添加缓存到文本
     */
    protected void addBannerCache(PageBean<T> banners) {
        // Overwrites the CACHE_NAME entry with this page's items.
        CacheManager.saveToJson(getActivity(), CACHE_NAME, banners.getItems());
    }

    /**
     * 获取LayoutManager
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    /**
     * 获取缓存使用的类Class
     */
    protected Class<T> getCacheClass() {
        return null;
    }

    @Override
    public Date getSystemTime() {
        return new Date();
    }

    /**
     * 获取Adapter<br/>
     * (必须)
     */
    protected abstract BaseRecyclerAdapter<T> getRecyclerAdapter();

    /**
     * Gson parses the whole response with this Type, so it must describe ResultBean<PageBean<T>>,
     * the type the result is assigned to.
     */
    protected abstract Type getType();

    /**
     * 是否自动缓存<br/>
     */
    protected boolean isNeedCache() {
        return true;
    }

    protected boolean isNeedSuccessTip() {
        return false;
    }

    /**
     * 是否需要空数据视图<br/>
     */
    protected boolean isNeedEmptyView() {
        return true;
    }

    /**
     * 是否允许下拉刷新<br/>
     */
    protected boolean isNeedRefresh() {
        return true;
    }

    /**
     * The body is empty, so every log call in this class has no effect.
     */
    private void log(String msg) {
    }

    protected int getRefreshSetDataMode() {
        return REFRESH_SETDATA_MODE_CLEAR;
    }

    public void loading() {
        // Sets the same error type that onClick shows before retrying.
        mErrorLayout.setErrorType(2);
    }

    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    public EmptyLayout getmErrorLayout() {
        return mErrorLayout;
    }

    public void setOnScrollStateChangedListener(ScrollStateChangedListener scrollStateChangedListener) {
        this.scrollStateChangedListener = scrollStateChangedListener;
    }

    public ScrollStateChangedListener getScrollStateChangedListener() {
        return scrollStateChangedListener;
    }

    /**
     * Receives scroll events forwarded from initData: onIdle when scrolling stops,
     * onScroll(newState) for other state changes, and onScroll(dx, dy) on each move, where dy is
     * the running total.
     */
    public interface ScrollStateChangedListener {
        /**
         * RecyclerView是否停止滚动
         */
        void onIdle();

        /**
         * RecyclerView是否正在滚动
         */
        void onScroll(int dx, int dy);

        /**
         * RecyclerView是否正在滚动
         */
        void onScroll(int newState);

    }

}
