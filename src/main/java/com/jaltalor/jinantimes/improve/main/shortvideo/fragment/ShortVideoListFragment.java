/*
 * Shows one channel's short-video list in a paged, cached recycler fragment. The base class drives
 * loading through requestData, which calls Api.getPtList with the channel id, the page and a page
 * size of 15. A refresh sends no cursor, while load-more passes the publish time and sort of the
 * last loaded item. setListDataBefore counts how many refreshed items are new by cid, and
 * setListData shows that count in tv_tip, which the handler hides after 1.5 seconds. The fragment
 * is registered on EventBus from initData to onDestroy, updates rows on read events, and reposts
 * followed users that come back from activity results.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BannerBean;
import com.jaltalor.jinantimes.bean.BigShotUser;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.IsReadMessageEvent;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventBigShot;
import com.jaltalor.jinantimes.cache.RefreshTypeCache;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.detail.video.VideoInfoActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.SpecialActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.adapter.ShortVideoListAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频列表
 */
public class ShortVideoListFragment extends BaseGeneralRecyclerFragment<StrategyNews> implements ShortVideoListAdapter.OnViewClickListener {


    static final String DATA = "data";
    static final String PAGENUM = "pageNum";
    protected BaseApplication.ReadState mReadState;
    protected int pageNum = 1;
    //当前栏目
    protected Channel mTab;
    static final String TRACESHOW_TRUE = "&traceShow=true";
    static final String TRACESHOW_FALSE = "&traceShow=false";
    private boolean userVisibleHint = false;

    /**
     * The channel is stored under "channel_tab", the key initBundle reads back into mTab.
     */
    public static ShortVideoListFragment newInstance(Context context, Channel channel) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel_tab", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tip_recycler_view;
    }

    /**
     * Number of items in the last refreshed page that were not already listed; set in
     * setListDataBefore and shown in setListData.
     */
    int count;
    /**
     * 刷新成功提示的视图
     */
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mTab = bundle.getParcelable("channel_tab");
    }

    @Override
    protected boolean isNeedCache() {
        return true;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        tv_tip.setVisibility(View.GONE);
        mErrorLayout.setStrNoDataHint1(getString(R.string.no_track_news_hint1));
        mReadState = BaseApplication.getReadState("video_news_list");
        // Appends the channel id to the cache name before super.initData runs, so each channel
        // keeps its own cache entry.
        CACHE_NAME += "_" + mTab.getId();
        super.initData();
        // The view-click listener is attached only when the adapter is a ShortVideoListAdapter.
        if (mAdapter instanceof ShortVideoListAdapter) {
            ((ShortVideoListAdapter) mAdapter).setOnViewClickListener(this);
        }


    }

    @Override
    public void onItemClick(int position, long itemId) {

        StrategyNews videoNews = mAdapter.getItem(position);
        mReadState.put(videoNews.getId());

        // Context type "2" opens a special page built from the item's title, image, share and
        // detail URLs. Any other type opens the video detail screen with request code 0 and
        // redraws the row to show its read state.
        if ("2".equals(videoNews.getContextType())) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setTitle(videoNews.getTitle());
            bannerBean.setImageUrl(videoNews.getImageUrlString());
            bannerBean.setShareUrl(videoNews.getShareUrl());
            bannerBean.setDetailUrl(videoNews.getDetailUrl());
            SpecialActivity.start(mContext, bannerBean);
        } else {
            Intent intent = new Intent(getActivity(), VideoInfoActivity.class);

            intent.putExtra("bean", videoNews);

            startActivityForResult(intent, 0);
            mAdapter.updateItem(position);
        }

    }

    /**
     * Any message hides the tip; setListData posts message 0 1500 ms after showing it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_tip.setVisibility(View.GONE);
        }
    };

    @Override
    public void onRefresh() {
        // A leading "refresh_tip" row is removed, and a pending hide is cancelled, before the
        // refresh starts.
        if (mAdapter.getItem(0) != null && "refresh_tip".equals(mAdapter.getItem(0).getViewType()))
            mAdapter.removeItem(0);
        if (tv_tip.getVisibility() != View.GONE) {
            handler.removeMessages(0);
            tv_tip.setVisibility(View.GONE);
        }
        super.onRefresh();
    }

    @Override
    protected boolean isNeedRefresh() {
        // One-shot flag: it is cleared after reading, so it returns true at most once until
        // something sets it again.
        boolean isRefresh = RefreshTypeCache.getInstance().getRefreshType(CACHE_NAME);
        RefreshTypeCache.getInstance().setRefreshType(CACHE_NAME, false);
        return isRefresh;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsReadMessageEvent event) {
        if ("is_read".equals(event.getMessage())) {
            // Only the first item whose id matches as a string is redrawn, then the loop stops.
            int count = mAdapter.getItems().size();
            for (int i = 0; i < count; i++) {
                if (String.valueOf(mAdapter.getItems().get(i).getId()).equals(event.getId())) {
                    mAdapter.updateItem(i);
                    return;
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void requestData() {
        // A refresh asks for the first items with an empty publish time and a null sort; load-more
        // uses the last item as the cursor.
        if (isRefreshing) {
            Api.getPtList(mTab.getId(), null, pageNum, 15, "1", "", null, mHandler);
        } else {
            Api.getPtList(mTab.getId(), null, pageNum, 15, "1", getPublishTime(), getSort(), mHandler);
        }
    }

    /**
     * Returns "" when the list is empty, otherwise the last item's publish time.
     */
    private String getPublishTime() {
        String publishTime = "";
        if (mAdapter.getCount() > 0) {
            StrategyNews item = mAdapter.getItem(mAdapter.getCount() - 1);
            assert item != null;
            publishTime = item.getPublishTime();
        }
        return publishTime;
    }

    /**
     * Returns null when the list is empty, otherwise the last item's sort value.
     */
    private Integer getSort() {
        Integer sort = null;
        if (mAdapter.getCount() > 0) {
            StrategyNews item = mAdapter.getItem(mAdapter.getCount() - 1);
            assert item != null;
            sort = item.getSort();
        }
        return sort;
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<StrategyNews>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);
    }

    public void onHaveNetwork() throws Exception {

        // Only when the error layout is in state 7 does it show loading, mark the next load as
        // first, and refresh.
        if (mErrorLayout.getErrorState() == 7) {
            loading();
            isFirst = true;
            onRefresh();
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<StrategyNews>> resultBean) {
        super.setListData(resultBean);

        // Only a refresh that left items shows the tip. If the fragment is not added, the tip text
        // stays empty, because getString would need an attached context.
        if (isRefreshing && mAdapter.getCount() > 0) {
            String tip = "";
            if (isAdded()) {
                if (count == 0)
                    tip = getString(R.string.refresh_no_data);
                else
                    tip = String.format(getResources().getString(R.string.refresh_success_tip), count);
            }
            tv_tip.setText(tip);
            tv_tip.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    public void changeTextSize() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setListDataBefore(ResultBean<PageBean<StrategyNews>> resultBean, String result) {
        super.setListDataBefore(resultBean, result);
        // Starts from the page size and subtracts each returned item whose non-null cid matches
        // one already in the adapter. For example, 15 returned with 12 already present gives 3.
        // Items with a null cid always count as new.
        count = resultBean.getData().getItems().size();
        if (isRefreshing) {
            for (StrategyNews strategyNews : resultBean.getData().getItems()) {
                for (StrategyNews strategyNewsItem : mAdapter.getItems()) {
                    if (strategyNewsItem.getCid() != null && strategyNews.getCid() != null && strategyNews.getCid().equals(strategyNewsItem.getCid())) {
                        count--;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<StrategyNews> getRecyclerAdapter() {
        // Mode 0 is passed unchanged to the adapter.
        int mode = 0;
        return new ShortVideoListAdapter(mContext, mode);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return super.getLayoutManager();
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<StrategyNews>>>() {
        }.getType();
    }

    @Override
    protected Class<StrategyNews> getCacheClass() {
        return StrategyNews.class;
    }

    @Override
    protected boolean isNeedSuccessTip() {
        return true;
    }


    public void setData(Channel channel) {
        mTab = channel;
        // Marks the next load as a first load for the newly set channel.
        isFirst = true;
    }

    public Channel getmTab() {
        return mTab;
    }

    @Override
    public void onPortraitClick(BigShotUser bigShotUser) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 with a BigShotUser under "bean" is rebroadcast as a "big_shot_follow"
        // event.
        if (resultCode == 1 && data != null) {
            BigShotUser bigShotUser = (BigShotUser) data.getSerializableExtra("bean");
            if (bigShotUser != null) {
                MessageEventBigShot event = new MessageEventBigShot("big_shot_follow", "");
                event.setBigShotUser(bigShotUser);
                EventBus.getDefault().post(event);
            }
        }
    }


    public void scrollTop() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            // With items, it only triggers the swipe layout's refresh indicator; with none, it
            // sets error type 2 and calls onRefresh directly.
            if (mAdapter.getItems().size() > 0) {
                swipeToLoadLayout.setRefreshing(true);
            } else {
                mErrorLayout.setErrorType(2);
                onRefresh();
            }
        }
    }
}
