/*
 * Shows the articles of one platform, the SunShineAttention passed in the bundle, as a paged list
 * of 15 per request through Api.getPlatformArticleList, with results handed back to setListData.
 * When an AppBarLayout is supplied, an offset listener allows pull-to-refresh only while the bar
 * is fully expanded and load-more only while it is fully collapsed. onDestroy removes that
 * listener. Tapping an item copies its fields into a StrategyNews and opens NewsDetailActivity.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.sunshine.SunShineAttention;
import com.jaltalor.jinantimes.bean.sunshine.SunshineNews;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.adapter.RecommentAdapter;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

//新闻列表
public class AccountDetailListFragment extends BaseGeneralRecyclerFragment<SunshineNews> {

    /**
     * Bundle key under which newFragment stores the account and initBundle reads it back.
     */
    private static final String BEAN = "noBean";
    private SunShineAttention noBean;
    /**
     * Starts at 0; a refresh resets it to 1 and each load-more adds one, so after a refresh the
     * next load-more asks for page 2.
     */
    private int pageNum = 0;
    private int count;
    private AppBarLayout appBarLayout;//下拉刷新需要  因为当appBar收起时不能刷新
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            tv_tip.setVisibility(View.GONE);
        }
    };

    /**
     * The bundle carries only the account. The app bar is set directly; a fragment recreated
     * without it skips the app bar wiring in initData.
     */
    public static Fragment newFragment(Context context, SunShineAttention bean, AppBarLayout appBarLayout) {
        AccountDetailListFragment fragment = new AccountDetailListFragment();
        fragment.setAppBarLayout(appBarLayout);
        Bundle args = new Bundle();
        args.putSerializable(BEAN, bean);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tip_recycler_view;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // requestData reads this account's id for every page, so the bundle must carry it.
        noBean = (SunShineAttention) bundle.getSerializable(BEAN);
    }

    @Override
    public void initData() {
        super.initData();
        tv_tip.setVisibility(View.GONE);
        // Without an app bar the swipe layout keeps the settings the base class gave it.
        if (appBarLayout == null)
            return;
        // Both gestures stay off until the first offset callback decides which one the bar
        // position allows.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        offsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //完全展开时可刷新，完全收起时可加载更多
                if (verticalOffset == 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    @Override
    public void onDestroy() {
        // The app bar is held by reference and can outlive this fragment, so the listener is
        // removed here to stop it driving this fragment's swipe layout.
        if (appBarLayout != null && offsetListener != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
            offsetListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void requestData() {
        super.requestData();
        // A refresh restarts at page 1 and otherwise the next page is fetched; the page size of 15
        // matches the short-page test in setListData.
        if (isRefreshing) {
            pageNum = 1;
            Api.getPlatformArticleList(noBean.getId(), pageNum, 15, mHandler);
        } else {
            pageNum++;
            Api.getPlatformArticleList(noBean.getId(), pageNum, 15, mHandler);
        }
    }

    @Override
    public void onItemClick(int position, long id) {
        // Nothing opens when the device has no WebView or the position holds no item.
        if (TDevice.hasWebView(mContext)) {
            if (mAdapter.getItem(position) == null)
                return;
            SunshineNews item = mAdapter.getItem(position);
            StrategyNews bean = new StrategyNews();
            if (item != null) {
                bean.setCid(item.getCid());
                bean.setImageUrl(item.getCoverImageUrl());
                bean.setDetailUrl(item.getDetailUrl());
                bean.setShareUrl(item.getShareUrl());
                bean.setTitle(item.getTitle());
                bean.setcType(item.getcType());
            }
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("bean", bean);
            intent.putExtra("type", 1);
            startActivity(intent);
            mAdapter.updateItem(position);
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<SunshineNews>> result) {
        List<SunshineNews> items = result.getData().getItems();
        // A refresh that returns items replaces both mBean's list and the adapter contents; every
        // other result is appended.
        if (isRefreshing && (items != null)) {
            mBean.getItems().clear();
            mBean.setItems(items);
            mAdapter.clear();
            mAdapter.addAll(mBean.getItems());
        } else {
            mAdapter.addAll(result.getData().getItems());
        }
        // A missing or short page is treated as the last one, e.g. 12 items under the page size of
        // 15 turns load-more off, while a full page of 15 keeps it on.
        if (result.getData().getItems() == null || result.getData().getItems().size() < 15) {
            mAdapter.setState(1,true);
            swipeToLoadLayout.setNoMore(true);
        } else {
            swipeToLoadLayout.setNoMore(false);
        }
    }

    @Override
    protected void setListDataBefore(ResultBean<PageBean<SunshineNews>> result, String response) {
        super.setListDataBefore(result, response);
        count = result.getData().getItems().size();
    }

    @Override
    protected BaseRecyclerAdapter<SunshineNews> getRecyclerAdapter() {
        int mode = 0;
        return new RecommentAdapter(mContext, mode, true);
    }

    @Override
    protected Type getType() {
        // The TypeToken keeps the full generic type ResultBean<PageBean<SunshineNews>> for Gson
        // parsing of each page.
        return new TypeToken<ResultBean<PageBean<SunshineNews>>>() {
        }.getType();
    }
}
