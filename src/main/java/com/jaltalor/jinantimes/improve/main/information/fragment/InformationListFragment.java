/*
 * Shows a paged news list for the one channel passed in the fragment arguments, with a header made
 * of a column strip, banner, pinned items and a topic row. A request starts in node mode:
 * getNodeList loads the channel's columns, and initLocation then switches to area mode and asks
 * Api.getPtList for pages of 15 items for the chosen column. setListDataBefore reads the extra
 * header lists from the raw response and counts the truly new items, and setListData rebuilds or
 * extends the adapter and shows a tip for 1.5 s. The horizontal column strip and the in-list
 * column row share the adapter's selected position, and column taps reset the header lists and
 * refresh. EventBus events keep read and collect states in sync and need the register in initData
 * and the unregister in onDestroy.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BannerBean;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.IsReadMessageEvent;
import com.jaltalor.jinantimes.bean.SpecialBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.cache.RefreshTypeCache;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.base.fragment.BaseRecyclerViewFragment;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.detail.video.VideoInfoActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.LBSCityActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.SpecialActivity;
import com.jaltalor.jinantimes.improve.main.information.adapter.ColumnAdapter;
import com.jaltalor.jinantimes.improve.main.information.adapter.InformationListAdapter;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.utils.CacheManager;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.NetworkUtils;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 资讯列表
 */
public class InformationListFragment extends BaseGeneralRecyclerFragment<StrategyNews>
        implements BaseRecyclerViewFragment.ScrollStateChangedListener, InformationListAdapter.OnClickListener,
        InformationListAdapter.OnColumnListener {
    /**
     * Key of the "data" object in the raw response map read by setListDataBefore.
     */
    final static String DATA = "data";
    static final String TRACESHOW_TRUE = "&traceShow=true";
    static final String TRACESHOW_FALSE = "&traceShow=false";
    static final String PAGENUM = "pageNum";
    private static final String ADNUM = "adNum";
    /**
     * Page number sent with every getPtList call; starts at 1.
     */
    protected int pageNum = 1;
    /**
     * Sent with every getPtList call; loaded in initData from storage keyed by CACHE_NAME +
     * "adNum" (default "0") and replaced whenever a response returns a non-empty value.
     */
    protected String adNum;
    /**
     * Count of header rows before the news items; onRequestError treats a list holding no more
     * than this many rows as empty.
     */
    protected int topSize;
    protected boolean userVisibleHint = false;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Read from the arguments; when true, setListData leaves out the banner row.
     */
    boolean isChlid;
    private Channel mTab;
    private ColumnAdapter columnAdapter;
    @BindView(R.id.columnRecyclerView)
    RecyclerView columnRecyclerView;
    /**
     * False until the column nodes are loaded; requestData fetches nodes while false and list
     * pages once columnItem or initLocation sets it true.
     */
    private boolean isArea = false;
    private boolean isLocation = true;
    /**
     * Column id sent to getPtList, taken from the first node in initLocation or from a tapped
     * column in columnItem; stays 0 if no nodes arrive.
     */
    private int channelId = 0;
    private boolean isShowStick = false;
    /**
     * Records the cids of opened articles under "strategy_news_list" so the adapter can redraw
     * them as read.
     */
    private BaseApplication.ReadState mReadState;
    /**
     * Column nodes parsed from "nodeList"; they feed both the column row inside the list and the
     * horizontal strip above it.
     */
    private List<Channel> channelList;
    /**
     * These three header lists are filled from refresh responses only when their key is present,
     * so an absent key keeps the previous list; columnItem nulls them all.
     */
    List<SpecialBean> specialBeanList;
    List<BannerBean> bannerList;
    List<StrategyNews> stickLists;
    /**
     * New items in the last response: its size minus items with an empty cid minus items whose cid
     * the adapter already shows; e.g. 15 returned, 1 empty, 4 already shown gives 10 for the
     * refresh tip.
     */
    int count;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_tip.setVisibility(View.GONE);
        }
    };

    /**
     * Without the isChlid argument, initBundle reads false, so the banner row is shown.
     */
    public static InformationListFragment newInstance(Context context, Channel channel) {
        InformationListFragment f = new InformationListFragment();
        Bundle args = new Bundle();
        args.putParcelable("channel_tab", channel);
        f.setArguments(args);
        return f;
    }

    /**
     * Both factories store the channel under "channel_tab", which initBundle reads back.
     */
    public static InformationListFragment newInstance(Context context, Channel channel, boolean isChlid) {
        InformationListFragment f = new InformationListFragment();
        Bundle args = new Bundle();
        args.putParcelable("channel_tab", channel);
        args.putBoolean("isChlid", isChlid);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_tip_recycler_view;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // mTab must be present, because initData and requestData call getId on it.
        mTab = bundle.getParcelable("channel_tab");
        isChlid = bundle.getBoolean("isChlid");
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
        // Marks the first response as a refresh so setListData rebuilds the header rows.
        isRefreshing = true;
        tv_tip.setVisibility(View.GONE);
        // Registration pairs with the unregister in onDestroy; without it onMessageEvent never
        // fires.
        EventBus.getDefault().register(this);
        mErrorLayout.setStrNoDataHint1(getString(R.string.error_view_no_data));
        setOnScrollStateChangedListener(this);
        mReadState = BaseApplication.getReadState("strategy_news_list");
        // Suffixing with the channel id gives each channel its own list cache, stored adNum and
        // refresh flag; it is done before the adNum key is built from it.
        CACHE_NAME = CACHE_NAME + "_" + mTab.getId();
        adNum = com.jaltalor.jinantimes.app.base.BaseApplication.get(CACHE_NAME + ADNUM, "0");
        // The listeners and tab name are set after the base setup; the casts work because
        // getRecyclerAdapter builds an InformationListAdapter.
        super.initData();
        ((InformationListAdapter) mAdapter).setOnClick(this);
        ((InformationListAdapter) mAdapter).setOnColumnListener(this);
        ((InformationListAdapter) mAdapter).setTabChannelName(mTab.getChannelName());
        // Switches the floating column strip with the in-list column row: while a row holding
        // ll_column_content is attached the strip is hidden, and when it leaves the window the
        // strip reappears and takes the adapter's selected column.
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                View viewChild = view.findViewById(R.id.ll_column_content);
                if (viewChild != null) {
                    columnRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                View viewChild = view.findViewById(R.id.ll_column_content);
                if (viewChild != null && columnAdapter != null) {
                    columnRecyclerView.setVisibility(View.VISIBLE);
                    int selectPosition = ((InformationListAdapter) mAdapter).getSelectPosition();
                    columnAdapter.setIndex(selectPosition);
                    // For a selection past index 2 the strip is scrolled so that column sits at
                    // the left edge with offset 0; indices 0 to 2 leave the strip where it is.
                    if (selectPosition > 2) {
                        columnRecyclerView.scrollToPosition(selectPosition);
                        LinearLayoutManager mLayoutManager =
                                (LinearLayoutManager) columnRecyclerView.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(selectPosition, 0);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Without a WebView on the device, taps open nothing.
        if (!TDevice.hasWebView(mContext)) {
            return;
        }
        if (mAdapter.getItem(position) == null) {
            return;
        }

        StrategyNews sub = mAdapter.getItem(position);
        // Branches are tested in this order: type 99 ad, viewType "lbs", type 6 external page,
        // viewType "banner", type 3 video, contextType "2" topic, then plain article; an item
        // matching several takes the first.
        if (sub.getType() == 99) {
            WebActivity.start(mContext, sub.getTitle(), sub.getDetailUrl(), sub.getImageUrlString(), "",
                    sub.getDescribe());
            if (sub.getType() == 99) {
                // Reports the ad click on top of opening it; the response is ignored.
                adClick(mAdapter.getItem(position).getId());
            }
        } else if ("lbs".equals(sub.getViewType())) {
            Intent intent = new Intent(getActivity(), LBSCityActivity.class);
            intent.putExtra("channel", mTab);
            // Opens the city picker with request code 4 and a fade transition.
            startActivityForResult(intent, 4);
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (sub.getType() == 6) {
            WebActivity.startExternal(mContext, sub.getCid(), sub.getTitle(), sub.getDetailUrl(),
                    sub.getImageUrlString(), sub.getShareUrl(), sub.getDescribe());
        } else if ("banner".equals(sub.getViewType())) {
            WebActivity.start(getActivity(), "", sub.getUrl(), "banner");
        } else if (sub.getType() == 3) {
            Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
            intent.putExtra("bean", sub);
            startActivity(intent);
        } else if ("2".equals(sub.getContextType())) {
            // 专题
            BannerBean bannerBean = new BannerBean();
            bannerBean.setTitle(sub.getTitle());
            bannerBean.setImageUrl(sub.getImageUrlString());
            bannerBean.setShareUrl(sub.getShareUrl());
            bannerBean.setDetailUrl(sub.getDetailUrl());
            SpecialActivity.start(mContext, bannerBean);
        } else {
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("bean", sub);
            startActivity(intent);
            // Only the plain article branch marks the cid as read and redraws that row.
            mReadState.put(sub.getCid());
            mAdapter.updateItem(position);
        }
    }

    private void adClick(String id) {
        // Fire-and-forget: all three callbacks are empty, so failures are silent.
        Api.adClick(id, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Call call, String result) {

            }

            @Override
            public void onError(Call call, Response response) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page timer that onPause ends.
        MobclickAgent.onPageStart("资讯首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("资讯首页");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10003 carries an updated item "mNews" for "position"; a missing position
        // reads as 0, and the row is replaced only when the position is inside the adapter.
        if (resultCode == 10003 && data != null) {
            if (data.getIntExtra("position", 0) >= 0) {
                StrategyNews sub = data.getParcelableExtra("mNews");
                if (mAdapter.getCount() > data.getIntExtra("position", 0)) {
                    mAdapter.replaceItem(data.getIntExtra("position", 0), sub);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Drops a leading "refresh_tip" row so the new refresh does not keep it.
        if (mAdapter.getItem(0) != null && "refresh_tip".equals(mAdapter.getItem(0).getViewType())) {
            mAdapter.removeItem(0);
        }
        // Cancels the pending hide and hides the tip now so the next tip gets its full 1500 ms.
        if (tv_tip.getVisibility() != View.GONE) {
            handler.removeMessages(0);
            tv_tip.setVisibility(View.GONE);
        }

        super.onRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsReadMessageEvent event) {
        // "is_read" redraws the first row whose id matches; "is_collect" finds the first row with
        // the same cid, copies the collection flag and redraws it.
        if ("is_read".equals(event.getMessage())) {
            int count = mAdapter.getItems().size();
            for (int i = 0; i < count; i++) {
                if (mAdapter.getItems().get(i).getId().equals(event.getId())) {
                    mAdapter.updateItem(i);
                    break;
                }
            }
        } else if ("is_collect".equals(event.getMessage())) {
            int count = mAdapter.getItems().size();
            if (event.getStrategyNews() != null) {
                for (int i = 0; i < count; i++) {
                    if (TextUtils.equals(mAdapter.getItem(i).getCid(), event.getStrategyNews().getCid())) {
                        mAdapter.getItem(i).setIsCollection(event.getStrategyNews().getIsCollection());
                        mAdapter.updateItem(i);
                        break;
                    }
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
    protected boolean isNeedRefresh() {
        // Read-and-clear: returns the stored flag for this channel and resets it to false, so one
        // true value causes one refresh.
        boolean isRefresh = RefreshTypeCache.getInstance().getRefreshType(CACHE_NAME);
        RefreshTypeCache.getInstance().setRefreshType(CACHE_NAME, false);
        return isRefresh;
    }

    @Override
    public void requestData() {
        // Area mode loads list pages for channelId; otherwise the column nodes are fetched first
        // and getNodeList calls back into here through initLocation.
        if (isArea) {
            // 请求服务流
            if (isRefreshing) {
                // A refresh sends an empty publish time and null sort to get the first page;
                // loading more sends the publish time and sort of the last adapter row as a
                // cursor.
                isShowStick = false;
                Api.getPtList(mTab.getId(), channelId, pageNum, 15, adNum, "", null, mHandler);
            } else {
                Api.getPtList(mTab.getId(), channelId, pageNum, 15, adNum, getPublishTime(), getSort(), mHandler);
            }

        } else {
            // 获取路径节点
            getNodeList(mTab.getId());
        }

    }

    /**
     * Cursor for loading more: the last row's publish time, or "" when the adapter is empty.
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
     * Sort value of the last row, or null when the adapter is empty.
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
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            String adNum = data.getString("adNum");
            if (!TextUtils.isEmpty(adNum)) {
                this.adNum = adNum;
                com.jaltalor.jinantimes.app.base.BaseApplication.set(CACHE_NAME + ADNUM, this.adNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            userVisibleHint = true;
        } else {
            userVisibleHint = false;
        }
    }

    /**
     * Error type 7 is what onRequestFailure sets on an empty list, so only that screen shows
     * loading and refreshes again with isFirst set.
     */
    public void onHaveNetwork() throws Exception {
        if (mErrorLayout.getErrorState() == 7) {
            loading();
            isFirst = true;
            onRefresh();
        }
    }

    @Override
    protected void onRequestFailure() {
        super.onRequestFailure();
        // A failed request keeps rows already shown; only an empty list switches to error type 7.
        if (mAdapter.getItems().size() > 0) {

        } else {
            mErrorLayout.setErrorType(7);
        }
    }

    @Override
    protected void onRequestError() {
        // The empty view (type 1) appears only when nothing beyond header rows is shown; the
        // footer shows state 3 when offline and 7 otherwise.
        if (mAdapter.getItems() == null || mAdapter.getItems().size()
                <= topSize) {
            if (isNeedEmptyView())
                mErrorLayout.setErrorType(1);
        }
        if (!NetworkUtils.isConnected()) {
            mAdapter.setState(3, true);
        } else {
            mAdapter.setState(7, true);
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<StrategyNews>> resultBean) {

        // On refresh in set-data mode 0 the adapter is rebuilt in this order: column row at index
        // 0, banner (not for child lists), pinned items, topic row, then the page items.
        List<StrategyNews> items = resultBean.getData().getItems();
        if (isRefreshing && (items != null)) {
            if (getRefreshSetDataMode() == 0) {
                mBean.getItems().clear();
                mBean.setItems(items);
                mAdapter.clear();
                topSize = 0;
                // The adapter was just cleared, so addColumn inserts the column row at index 0 and
                // sets topSize to 1 when columns exist.
                addColumn();
                if (null != bannerList && bannerList.size() > 0 && !isChlid) {
                    StrategyNews banner = new StrategyNews();
                    banner.setTopicBeanList(bannerList);
                    banner.setViewType("banner");
                    mAdapter.addItem(banner);
                    topSize = 1;
                }
                if (stickLists != null && stickLists.size() > 0) {
                    mAdapter.addAll(stickLists);
                }
                if (specialBeanList != null && specialBeanList.size() > 0) {
                    RecommendListFragment.StrategyNewsSpecial strategyNews = new RecommendListFragment.StrategyNewsSpecial();
                    strategyNews.setViewType("special_list_type");
                    strategyNews.setSpecialBeanList(specialBeanList);
                    mAdapter.addItem(strategyNews);
                }
                mAdapter.addAll(mBean.getItems());
                if (isNeedCache()) {
                    // The cache gets the rebuilt rows, headers included; addNewsCache filters some
                    // row types out.
                    addNewsCache(mAdapter.getItems());
                }
                isFirst = false;
            }
        } else {
            // When loading more, isFirst clears rows once before the page is appended.
            if (isFirst) {
                mAdapter.clear();
                isFirst = false;
            }
            mAdapter.addAll(resultBean.getData().getItems());
        }
        // A null or short page (fewer than 15 items, the requested size) marks the end: footer
        // state 1 and no more loading.
        if (resultBean.getData().getItems() == null || resultBean.getData().getItems().size() < 15) {
            mAdapter.setState(1, true);
            swipeToLoadLayout.setNoMore(true);
        } else {
            swipeToLoadLayout.setNoMore(false);
        }
        isShowStick = true;

        // Each delivery with columns builds a new horizontal ColumnAdapter; a tap stores the
        // selection in the list adapter and reloads through columnItem.
        if (channelList != null && channelList.size() > 0 && mContext != null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            columnRecyclerView.setLayoutManager(manager);
            columnAdapter = new ColumnAdapter(mContext, channelList, 2);
            columnAdapter.setOnClickColumnListener(new ColumnAdapter.OnClickColumnListener() {
                @Override
                public void onClickColumnListener(int position) {
                    if (channelList.size() > position) {
                        Channel channel = channelList.get(position);
                        ((InformationListAdapter) mAdapter).setSelectPosition(position);
                        columnItem(channel.getChannelId(), channel.getChannelName());
                    }
                }
            });
            columnRecyclerView.setAdapter(columnAdapter);
        }
        // The tip appears only on a refresh that left rows; count 0 shows refresh_no_data,
        // otherwise count is formatted into refresh_success_tip, and the isAdded check keeps
        // getString from running on a detached fragment.
        if (isRefreshing && mAdapter.getCount() > 0) {
            String tip = "";
            if (isAdded()) {
                if (count == 0) {
                    tip = getString(R.string.refresh_no_data);
                } else {
                    tip = String.format(getResources().getString(R.string.refresh_success_tip), count);
                }
            }
            tv_tip.setText(tip);
            tv_tip.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    /**
     * Walks the adapter rows, skipping BulletinList rows and "refresh_tip" rows, and saves the
     * rest as JSON under CACHE_NAME; the only call passes the adapter's own list, so the index
     * range matches.
     */
    public void addNewsCache(List<StrategyNews> items) {
        List<StrategyNews> strategies = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            StrategyNews item = mAdapter.getItem(i);
            if (item instanceof RecommendListFragment.BulletinList || "refresh_tip".equals(item.getViewType())) {

            } else {
                strategies.add(item);
            }
        }
        CacheManager.saveToJson(getActivity(), CACHE_NAME, strategies);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setListDataBefore(ResultBean<PageBean<StrategyNews>> resultBean, String result) {
        super.setListDataBefore(resultBean, result);

        // Starts from the full response size; the loop below subtracts rows that are not new.
        count = resultBean.getData().getItems().size();
        if (isRefreshing) {
            try {
                // Each header list is read by turning the Gson map value back into JSON and
                // parsing it as a typed list; any exception leaves the earlier lists in place.
                Map<String, Object> map = AppOperator.createGson().fromJson(result, Map.class);
                Map<String, Object> data = (Map<String, Object>) map.get(DATA);
                if (null != data && null != data.get("topicList")) {
                    specialBeanList = AppOperator.createGson()
                            .fromJson(AppOperator.createGson().toJson(data.get("topicList")),
                                    new TypeToken<List<SpecialBean>>() {
                                    }.getType());
                }

                if (null != data && null != data.get("carouselList")) {
                    bannerList = AppOperator.createGson()
                            .fromJson(AppOperator.createGson().toJson(data.get("carouselList")),
                                    new TypeToken<List<BannerBean>>() {
                                    }.getType());
                }

                if (null != data && null != data.get("stickChannelContext")) {
                    stickLists = AppOperator.createGson()
                            .fromJson(AppOperator.createGson().toJson(data.get("stickChannelContext")),
                                    new TypeToken<List<StrategyNews>>() {
                                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Items with an empty cid, and items whose cid the adapter already holds, are taken
            // off count; e.g. an item matching an old row lowers count by one.
            for (StrategyNews strategyNews : resultBean.getData().getItems()) {
                if (TextUtils.isEmpty(strategyNews.getCid())) {
                    count--;
                    continue;
                }
                if (mAdapter.getItems() != null && mAdapter.getItems().size() > 0) {
                    for (StrategyNews strategyNewsItem : mAdapter.getItems()) {
                        if (strategyNewsItem.getCid() != null && strategyNews.getCid() != null) {
                            if (strategyNews.getCid().equals(strategyNewsItem.getCid())) {
                                count--;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<StrategyNews> getRecyclerAdapter() {
        return new InformationListAdapter(mContext, 0);
    }

    @Override
    protected Type getType() {
        // Gson type used to parse list responses into ResultBean of PageBean of StrategyNews.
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

    @Override
    public void onIdle() {
        // Scroll callbacks are passed on only when the parent fragment is also an
        // InformationListFragment; otherwise they are dropped.
        if (getParentFragment() instanceof InformationListFragment) {
            ((InformationListFragment) getParentFragment()).onIdle();
        }
    }

    @Override
    public void onScroll(int newState) {
        if (getParentFragment() instanceof InformationListFragment) {
            ((InformationListFragment) getParentFragment()).onScroll(newState);
        }
    }

    @Override
    public void onScroll(int x, int y) {
        if (getParentFragment() instanceof InformationListFragment) {
            ((InformationListFragment) getParentFragment()).onScroll(x, y);
        }
    }

    @Override
    public void columnItem(int channelId, String channelName) {
        isRefreshing = true;
        stickLists = null;
        specialBeanList = null;
        bannerList = null;
        isArea = true;
        isRefreshing = true;
        this.channelId = channelId;
        scrollTop();
    }

    @Override
    public void onTextClick(int position) {
        // A text tap on a row goes to collectionNew with the current user's uid and the row
        // position.
        collectionNew(AccountHelper.getUid(), position);
    }

    /**
     * 信息收藏
     */
    public void collectionNew(String uid, final int i) {
        DialogUtil.showProgressDialog(mContext);

    }

    private void getNodeList(int channelId) {
        // Failures and errors go to mHandler, the same handler the list requests use, so the base
        // failure handling covers node loading too.
        Api.getChannelColumn(channelId, 0, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.onFailure(call, e);
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                mHandler.onError(call, response);
            }

            @Override
            public void onSuccess(Call call, String result) {
                ResultBean<Map<String, Object>> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<Map<String, Object>>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                    // A response without a data object throws inside the try and is caught,
                    // leaving channelList unchanged.
                    if (resultBean != null && resultBean.getData().get("nodeList") != null) {

                        channelList = AppOperator.createGson()
                                .fromJson(AppOperator.createGson().toJson(resultBean.getData().get("nodeList")),
                                        new TypeToken<List<Channel>>() {
                                        }.getType());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // initLocation, and with it the first list page, runs only when HttpUtils.validate
                // accepts the response code.
                if (resultBean != null && HttpUtils.validate(mContext, resultBean.getCode())) {
                    initLocation();
                }
            }
        });
    }

    private void addColumn() {
        // Replaces an existing "column" row where it is, or inserts one at index 0 and sets
        // topSize to 1; does nothing when there are no columns.
        if (channelList != null && channelList.size() > 0) {
            StrategyNews column = new StrategyNews();
            column.setChannelList(channelList);
            column.setViewType("column");
            int i = 0;
            for (; i < mAdapter.getCount(); i++) {
                if ("column".equals(mAdapter.getItem(i).getViewType())) {
                    break;
                }
            }
            if (channelList != null && channelList.size() > 0) {
                if (i < mAdapter.getCount() && mAdapter.getCount() > 0) {
                    mAdapter.replaceItem(i, column);
                } else {
                    mAdapter.addItem(0, column);
                    topSize = 1;
                }
            } else {
                if (i < mAdapter.getCount() && mAdapter.getCount() > 0) {
                    mAdapter
                            .removeItem(i);

                }
            }
        }

    }

    private void initLocation() {
        // On the first pass the first node becomes the column and a refresh is forced; later
        // passes keep the current channelId. Setting isArea before requestData makes it load list
        // pages.
        if (channelList != null && channelList.size() > 0) {
            if (!isArea) {
                Channel channel = channelList.get(0);
                specialBeanList = null;
                isRefreshing = true;
                channelId = channel.getChannelId();
            }
        }
        isArea = true;
        requestData();

    }

    @Override
    protected void isNeedBindSearch() {
        super.isNeedBindSearch();

    }

    /**
     * 更改字体大小(内容文字)
     */
    public void changeTextSize() {
        // Redraws every row after a text size change.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Separate from the BaseRecyclerViewFragment listener this class implements.
     */
    public interface ScrollStateChangedListener {
        void onIdle();

        void onScroll(int direction);
    }

    public void scrollTop() {
        // Scrolls to the first row and shows the refresh indicator; with no rows it shows error
        // type 2 and calls onRefresh directly.
        if (null != mRecyclerView) {
            mRecyclerView.scrollToPosition(0);
            swipeToLoadLayout.setRefreshing(true);
            if (mAdapter.getItems().size() > 0) {
                swipeToLoadLayout.setRefreshing(true);
            } else {
                mErrorLayout.setErrorType(2);
                onRefresh();
            }
        }
    }

}
