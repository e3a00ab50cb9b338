/*
 * Shows a paged list of news items for one category and opens a tapped item in the news detail
 * screen. newFragment stores the category in the arguments, and initBundle reads it back;
 * requestData uses its id to ask the Api for pages of 15, with mHandler receiving the reply.
 * getType supplies the generic type for parsing that reply. setListDataBefore computes count from
 * the old adapter contents, so it must run before setListData replaces them, because setListData
 * shows count in a tip that the local handler hides again.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.sunshine.SunShineAttention;
import com.jaltalor.jinantimes.bean.sunshine.SunshineCategory;
import com.jaltalor.jinantimes.bean.sunshine.SunshineNews;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.adapter.FollowedHotItemAdapter;
import com.jaltalor.jinantimes.improve.main.sunshine.adapter.RecommentAdapter;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 推荐
 *
 */
public class RecommendFragment extends BaseGeneralRecyclerFragment<SunshineNews> {
    private List<SunShineAttention> items;
    private FollowedHotItemAdapter adapter_no;

    private SunshineCategory mAmoyCategory;
    /**
     * Number of items in the latest refreshed page that have a non-empty cid and are not already
     * listed; it only feeds the refresh tip.
     */
    private int count;
    /**
     * Starts at 0, so a load-more before any refresh asks for page 1.
     */
    private int pageNum = 0;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Any message hides the tip; setListData posts one 1500 ms after showing it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_tip.setVisibility(View.GONE);
        }
    };

    /**
     * 推荐
     */
    public static Fragment newFragment(Context context, SunshineCategory attention) {
        // The category goes in under "sunCategory", the key initBundle reads, so the fragment must
        // be built here or given that key.
        RecommendFragment fragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sunCategory", attention);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tip_recycler_view;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mAmoyCategory = (SunshineCategory) bundle.getSerializable("sunCategory");
    }

    @Override
    public void initData() {
        super.initData();
        tv_tip.setVisibility(View.GONE);
    }


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void requestData() {
        super.requestData();
        // A refresh restarts at page 1, and a load-more takes the next page; the page size of 15
        // matches the full-page check in setListData.
        if (isRefreshing) {
            pageNum = 1;
            Api.getPlatformTypeArticleList(mAmoyCategory.getId(), pageNum, 15, mHandler);
        } else {
            pageNum++;
            Api.getPlatformTypeArticleList(mAmoyCategory.getId(), pageNum, 15, mHandler);
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Nothing happens without a WebView or an item at that position; otherwise the item's
        // fields are copied into a StrategyNews for the detail screen.
        if (TDevice.hasWebView(mContext)
                && mAdapter.getItem(position) != null) {
            SunshineNews item = mAdapter.getItem(position);
            StrategyNews strategyNews = new StrategyNews();
            if (item != null) {
                strategyNews.setCid(item.getCid());
                strategyNews.setImageUrl(item.getCoverImageUrl());
                strategyNews.setDetailUrl(item.getDetailUrl());
                strategyNews.setShareUrl(item.getShareUrl());
                strategyNews.setTitle(item.getTitle());
                strategyNews.setcType(item.getcType());
            }
            //详情

            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            // The detail screen gets the copied fields under "bean" and the value 1 under "type".
            intent.putExtra("bean", strategyNews);
            intent.putExtra("type", 1);
            startActivity(intent);
            //更新列表已读数据
            mAdapter.updateItem(position);
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<SunshineNews>> resultBean) {
        List<SunshineNews> items = resultBean.getData().getItems();
        // A refresh with data replaces both mBean's items and the adapter contents; any other case
        // appends the page.
        if (isRefreshing && items != null) {
            mBean.getItems().clear();
            mBean.setItems(items);
            mAdapter.clear();
            mAdapter.addAll(mBean.getItems());
        } else {
            mAdapter.addAll(resultBean.getData().getItems());
        }

        // The tip needs the fragment attached, because getString and getResources are only called
        // after isAdded; otherwise the tip is empty. With count 0 it reads refresh_no, and
        // otherwise count is formatted into refresh_success_tip.
        if (isRefreshing && mAdapter.getCount() > 0) {
            String tip = "";
            if (isAdded()) {
                if (count == 0) {
                    tip = getString(R.string.refresh_no);
                } else {
                    tip = String.format(getResources().getString(R.string.refresh_success_tip), count);
                }
            }
            tv_tip.setText(tip);
            tv_tip.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(0, 1500);
        }

        // A full page of 15 or more means more may follow; a shorter or null page sets the footer
        // state and stops further loading.
        if (resultBean.getData().getItems() != null && resultBean.getData().getItems().size() >= 15) {
            swipeToLoadLayout.setNoMore(false);
        } else {
            mAdapter.setState(1, true);
            swipeToLoadLayout.setNoMore(true);
        }
    }

    @Override
    protected void setListDataBefore(ResultBean<PageBean<SunshineNews>> resultBean, String result) {
        super.setListDataBefore(resultBean, result);
        // count starts at the page size and drops once per item with an empty cid or with a cid
        // already in the adapter. For example, 15 items, 2 with empty cid and 3 already shown,
        // give 10. On load-more it stays at the page size.
        if (resultBean.getData().getItems() != null) {
            count = resultBean.getData().getItems().size();
            if (isRefreshing) {

                for (SunshineNews strategyNews : resultBean.getData().getItems()) {
                    if (TextUtils.isEmpty(strategyNews.getCid())) {
                        count--;
                    } else {

                        for (SunshineNews amoyNews : mAdapter.getItems()) {
                            if (amoyNews.getCid() != null && strategyNews.getCid() != null) {
                                if (strategyNews.getCid().equals(amoyNews.getCid())) {
                                    count--;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<SunshineNews> getRecyclerAdapter() {
        return new RecommentAdapter(mContext, 0);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so the JSON is parsed into
        // ResultBean of PageBean of SunshineNews.
        return new TypeToken<ResultBean<PageBean<SunshineNews>>>() {
        }.getType();
    }
}
