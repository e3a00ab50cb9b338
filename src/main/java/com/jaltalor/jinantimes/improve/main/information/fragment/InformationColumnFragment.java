/*
 * Shows one channel's news list in a pull-to-refresh recycler view, loading pages through
 * Api.getPtList and sending taps to a web page or a news detail screen. newInstance stores the
 * channel as a Parcelable argument, which initBundle reads back. initData registers on EventBus,
 * restores the saved adNum and then runs the base setup, and onDestroy unregisters. For each
 * response, setListDataBefore counts how many new items are not already listed, onRequestSuccess
 * stores the server's adNum and pageNum for the next request, and setListData merges the items and
 * shows a tip for 1.5 seconds. Read and collection changes made on other screens arrive as
 * IsReadMessageEvent and rebind the matching rows.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.cache.RefreshTypeCache;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.base.fragment.BaseRecyclerViewFragment;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.main.information.adapter.InformationListAdapter;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.utils.CacheManager;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.NetworkUtils;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationColumnFragment extends BaseGeneralRecyclerFragment<StrategyNews> implements BaseRecyclerViewFragment.ScrollStateChangedListener, InformationListAdapter.OnClickListener {

    /**
     * Channel whose id is sent with every list request; it comes from the arguments or from
     * setData.
     */
    protected Channel mTab;
    /**
     * Page number sent to the server; it starts at 1 and is replaced by the pageNum field of each
     * successful response.
     */
    protected int pageNum = 1;
    /**
     * Key of the adNum field in responses, and, with CACHE_NAME in front, the key under which
     * adNum is stored.
     */
    private static final String ADNUM = "adNum";
    static final String DATA = "data";
    static final String PAGENUM = "pageNum";
    /**
     * Query suffixes that onItemClick appends to the detail and share URLs, chosen by whether the
     * item id equals InformationListAdapter.MAX.
     */
    static final String TRACESHOW_FALSE = "&traceShow=false";
    static final String TRACESHOW_TRUE = "&traceShow=true";
    /**
     * Value sent back to the server with each request; it is loaded from storage with default "0"
     * and overwritten by non-empty values from responses.
     */
    String adNum;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Number of items in the latest response that have a cid and are not already listed;
     * setListDataBefore computes it and the refresh tip shows it.
     */
    int count;
    /**
     * Read-state store for the strategy_news_list key; onItemClick records each opened cid here.
     */
    private BaseApplication.ReadState mReadState;
    protected boolean userVisibleHint = false;
    /**
     * Hides the refresh tip when message 0, posted with a delay by setListData, arrives; onRefresh
     * removes that message early if the tip is still visible.
     */
    Handler handler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            tv_tip.setVisibility(View.GONE);
        }
    };
    /**
     * Stores the channel under channel_tab, the key initBundle reads.
     */
    public static InformationColumnFragment newInstance(Context context, Channel tab) {
        InformationColumnFragment informationColumnFragment = new InformationColumnFragment();
        Bundle args = new Bundle();
        args.putParcelable("channel_tab", tab);
        informationColumnFragment.setArguments(args);
        return informationColumnFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tip_recycler_view;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        mTab = bundle.getParcelable("channel_tab");
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
    }

    @Override
    public void initData() {
        // Marks the first load as a refresh, so requestData sends an empty publish time and a null
        // sort.
        isRefreshing = true;
        tv_tip.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
        mErrorLayout.setStrNoDataHint1(getString(R.string.error_view_no_data));
        setOnScrollStateChangedListener(this);
        mReadState = BaseApplication.getReadState("strategy_news_list");
        // Restores the adNum saved by onRequestSuccess, or "0" if none has been saved.
        adNum = com.jaltalor.jinantimes.app.base.BaseApplication.get(CACHE_NAME + ADNUM, "0");
        // After the base setup the adapter is cast to InformationListAdapter, the type
        // getRecyclerAdapter returns, so that its text clicks reach onTextClick.
        super.initData();
        ((InformationListAdapter) mAdapter).setOnClick(this);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Nothing opens if the device has no WebView or the row has no item.
        if (!TDevice.hasWebView(mContext) || mAdapter.getItem(position) == null) return;
        // Rows without a cid open their detail URL in WebActivity, and the click is reported by
        // item id.
        if (TextUtils.isEmpty(mAdapter.getItem(position).getCid()))
        {
            WebActivity.start(mContext, mAdapter.getItem(position).getTitle(), mAdapter.getItem(position).getDetailUrl() ,"");
            adClick(mAdapter.getItem(position).getId());
            return;
        }
        StrategyNews sub = new StrategyNews(mAdapter.getItem(position));
        // Rows whose view type is non-empty open nothing.
        if (!TextUtils.isEmpty(sub.getViewType()))
        {
            return;
        }
        // For example, a detail URL ending in ?id=5 becomes ?id=5&traceShow=true when itemId
        // equals InformationListAdapter.MAX, and ?id=5&traceShow=false otherwise; the share URL
        // gets the same suffix.
        if (itemId == InformationListAdapter.MAX)
        {
            String showMoreTempi = TRACESHOW_TRUE;
            sub.setDetailUrl(sub.getDetailUrl() + showMoreTempi);
            sub.setShareUrl(sub.getShareUrl() + showMoreTempi);
        }
        else
        {
            String showMoreTempi = TRACESHOW_FALSE;
            sub.setDetailUrl(sub.getDetailUrl() + showMoreTempi);
            sub.setShareUrl(sub.getShareUrl() + showMoreTempi);
        }

        if ("banner".equals(mAdapter.getItem(position).getViewType()))
        {
            WebActivity.start(getActivity(),"", mAdapter.getItem(position).getDetailUrl(), "banner");
        }
        else
        {
            // Opens the article with sub, records its cid as read, then rebinds the row.
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("bean", sub);
            startActivity(intent);
            mReadState.put(sub.getCid());
            mAdapter.updateItem(position);
        }
    }

    /**
     * Reports an ad click by id; the success, error and failure callbacks do nothing.
     */
    private void adClick(String id) {
        Api.adClick(id, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }
            @Override
            public void onSuccess(Call call, String response) {
            }

            @Override
            public void onError(Call call, Response response) {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10003 brings back an article under mNews with its list position, which
        // defaults to 0 when missing; the item is replaced only when that position is inside the
        // current list.
        if (resultCode == 10003) {
            if (data != null && data.getIntExtra("position", 0) >= 0){
                StrategyNews sub = data.getParcelableExtra("mNews");
                if (mAdapter.getCount() > data.getIntExtra("position", 0)) {
                    mAdapter.replaceItem(data.getIntExtra("position", 0), sub);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Before the base refresh starts, a leading refresh_tip row is removed, and a visible tip
        // is hidden along with its pending hide message.
        if (mAdapter.getItem(0) != null && "refresh_tip".equals(mAdapter.getItem(0).getViewType())) {
            mAdapter.removeItem(0);
        }
        if (tv_tip.getVisibility() != View.GONE)
        {
            handler.removeMessages(0);
            tv_tip.setVisibility(View.GONE);
        }
        super.onRefresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IsReadMessageEvent event) {
        // An is_read event rebinds the first row whose id matches; an is_collect event copies the
        // collection flag to the first row with the same cid and rebinds it.
        if ("is_read".equals(event.getMessage()))
        {
            int count = mAdapter.getItems().size();
            for (int i = 0; i < count; i++)
            {
                if (mAdapter.getItems().get(i).getId().equals(event.getId()))
                {
                    mAdapter.updateItem(i);
                    break;
                }
            }
        }
        else if ("is_collect".equals(event.getMessage()))
        {
            int count = mAdapter.getItems().size();
            if (event.getStrategyNews() != null)
            {
                for (int i = 0; i < count; i++)
                {
                    if (TextUtils.equals(mAdapter.getItem(i).getCid(), event.getStrategyNews().getCid()))
                    {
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

    /**
     * Reads the refresh flag stored for this cache name and clears it, so each requested refresh
     * is reported only once.
     */
    @Override
    protected boolean isNeedRefresh() {
        boolean isRefresh = RefreshTypeCache.getInstance().getRefreshType(CACHE_NAME);
        RefreshTypeCache.getInstance().setRefreshType(CACHE_NAME, false);
        return isRefresh;
    }


    /**
     * Number of rows placed before the server items; setListData resets it to 0, and
     * onRequestError compares the list size with it.
     */
    protected int topSize;
    @Override
    public void requestData() {
        if (isRefreshing)
            Api.getPtList(null, mTab.getChannelId(), pageNum, 15, adNum, "", null, mHandler);
        else
            Api.getPtList(null, mTab.getChannelId(), pageNum, 15, adNum, getPublishTime(), getSort(), mHandler);
    }
    private String getPublishTime() {
        String pubTime = "";
        if (mAdapter.getCount() > 0){
            StrategyNews news = mAdapter.getItem(mAdapter.getCount() - 1);
            assert news != null;
            pubTime = news.getPublishTime();
        }
        return pubTime;
    }
    private Integer getSort() {
        Integer sort = null;
        if (mAdapter.getCount() > 0){
            StrategyNews news = mAdapter.getItem(mAdapter.getCount() - 1);
            assert news != null;
            sort = news.getSort();
        }
        return sort;
    }
    /**
     * Same lookup as getPublishTime, but it returns an empty string for a null adapter, a null
     * last item or an empty time.
     */
    private String getAdapterItemEndTime() {
        String publiTime = "";
        if (mAdapter != null && mAdapter.getCount() > 0) {
            StrategyNews strategyNews = mAdapter.getItem(mAdapter.getCount() - 1);
            if (strategyNews != null && !TextUtils.isEmpty(strategyNews.getPublishTime())){
                publiTime = strategyNews.getPublishTime();
            }
        }
        return publiTime;
    }
    /**
     * Parses the raw JSON again to read data.adNum and data.pageNum. For example,
     * {"data":{"adNum":"3","pageNum":"2"}} saves adNum "3" and sets pageNum to 2. A missing field
     * throws JSONException, which is printed and skips the updates after it.
     */
    @Override
    protected void onRequestSuccess(ResultBean<PageBean<StrategyNews>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);
        try {
            JSONObject object = new JSONObject(result);
            JSONObject obj = object.getJSONObject(DATA);
            String ad = obj.getString(ADNUM);
            if (!TextUtils.isEmpty(ad)) {
                adNum = ad;
                com.jaltalor.jinantimes.app.base.BaseApplication.set(CACHE_NAME + ADNUM, adNum);
            }
            String page = obj.getString(PAGENUM);
            if (!TextUtils.isEmpty(page)){
                pageNum = Integer.valueOf(page);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleHint = isVisibleToUser ? true : false;
    }
    /**
     * When the error layout is in state 7, which onRequestFailure sets for an empty list, the list
     * is marked as first load and refreshed.
     */
    public void onHaveNetwork() throws Exception {
        if (mErrorLayout.getErrorState() == 7) {
            isFirst = true;
            onRefresh();
        }
    }
    @Override
    protected void onRequestFailure() {
        super.onRequestFailure();
        if (mAdapter.getItems().size() <= 0)   // 当页面无数据的时候显示
            mErrorLayout.setErrorType(7);
    }

    @Override
    protected void onRequestError() {
        // Error type 1 is shown when no more than topSize rows are listed and the base class asks
        // for an empty view; the adapter state is 3 when offline and 7 otherwise.
        if ((mAdapter.getItems() == null || mAdapter.getItems().size() <= topSize) && isNeedEmptyView()) mErrorLayout.setErrorType(1);
        if (!NetworkUtils.isConnected()) {
            mAdapter.setState(3, true);
        } else {
            mAdapter.setState(7, true);
        }
    }
    /**
     * Banner entries; when non-empty, a full replace in setListData adds them as one banner row at
     * position topSize.
     */
    List<BannerBean> topicList;
    @Override
    protected void setListData(ResultBean<PageBean<StrategyNews>> resultBean) {
        List<StrategyNews> data = resultBean.getData().getItems();
        // On a refresh with data, a non-zero refresh mode puts the new items at the front of mBean
        // and passes mBean's items to addToStart, clearing first only on the first load. Mode 0
        // replaces the whole list and then adds the banner row.
        if (isRefreshing && (data != null)) {
            if (getRefreshSetDataMode() != 0) {
                if (isFirst){
                    mBean.getItems().clear();
                    isFirst = false;
                    mAdapter.clear();
                }
                mBean.getItems().addAll(0, resultBean.getData().getItems());
                mAdapter.addToStart(mBean.getItems());
            } else{
                mBean.getItems().clear();
                mBean.setItems(data);
                mAdapter.clear();
                topSize = 0;
                mAdapter.addAll(mBean.getItems());
                if (topicList != null && topicList.size() > 0) {
                    StrategyNews topicBean = new StrategyNews();
                    topicBean.setTopicBeanList(topicList);
                    topicBean.setViewType("banner");
                    mAdapter.addItem(topSize, topicBean);
                }
                if (isNeedCache()) addBannerCache(mAdapter.getItems());
                isFirst = false;
            }
        } else {
            // Otherwise the page is appended; on the first load the adapter is cleared first.
            if (isFirst){
                mAdapter.clear();
                isFirst = false;
            }

            mAdapter.addAll(resultBean.getData().getItems());
        }

        // A page shorter than the 15 items requested means there are no more pages, so the adapter
        // state becomes 1 and load-more is turned off.
        if (resultBean.getData().getItems() == null || resultBean.getData().getItems().size() < 15) {
            mAdapter.setState(1, true);
            swipeToLoadLayout.setNoMore(true);
        } else {
            swipeToLoadLayout.setNoMore(false);
        }
        // After a refresh the tip shows count, or the no-data text when count is 0, and handler
        // hides it 1500 ms later. For example, 15 items received with 3 already listed gives 12.
        if (isRefreshing && mAdapter.getCount() > 0)
        {
            String tip = "";
            if (isAdded())
            {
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

    @Override
    protected void setListDataBefore(ResultBean<PageBean<StrategyNews>> resultBean, String result) {
        super.setListDataBefore(resultBean, result);

        // Starts from the response size and subtracts each item with an empty cid and each item
        // whose cid is already in the adapter. For example, 15 items with one lacking a cid and
        // two already listed gives 12. The check runs only on refresh, so loading more keeps the
        // full size.
        count = resultBean.getData().getItems() == null ? 0 : resultBean.getData().getItems().size();
        if (isRefreshing && resultBean.getData().getItems() != null)
        {
            for (StrategyNews strategyNews : resultBean.getData().getItems())
            {
                if (TextUtils.isEmpty(strategyNews.getCid()))
                {
                    count--;
                    continue;
                }
                for (StrategyNews isReaderStrategyNews : mAdapter.getItems())
                {
                    if (isReaderStrategyNews.getCid() == null || strategyNews.getCid() == null) continue;
                    if (strategyNews.getCid().equals(isReaderStrategyNews.getCid()))
                    {
                        count--;
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<StrategyNews> getRecyclerAdapter() {
        // The adapter is created with mode 0.
        final int mode = 0;
        return new InformationListAdapter(mContext, mode);
    }

    @Override
    protected Type getType() {
        // Gson type used to parse the whole response as a ResultBean of a PageBean of
        // StrategyNews.
        return new TypeToken<ResultBean<PageBean<StrategyNews>>>() {
        }.getType();
    }

    @Override
    protected Class<StrategyNews> getCacheClass() {
        return StrategyNews.class;
    }



    /**是否需要显示成功提示*/
    @Override
    protected boolean isNeedSuccessTip() {
        return true;
    }

    @Override
    public void onIdle() {
        // Scroll callbacks are passed on only when the parent fragment is also an
        // InformationColumnFragment.
        if (getParentFragment() instanceof InformationColumnFragment)
            ((InformationColumnFragment) getParentFragment()).onIdle();
    }

    @Override
    public void onScroll(int newState) {
        if (getParentFragment() instanceof InformationColumnFragment)
            ((InformationColumnFragment) getParentFragment()).onScroll(newState);
    }

    @Override
    public void onScroll(int dx, int dy) {
        if (getParentFragment() instanceof InformationColumnFragment)
            ((InformationColumnFragment) getParentFragment()).onScroll(dx, dy);
    }

    /**
     * Changes the channel and marks the next load as first, so setListData clears the adapter
     * before adding items.
     */
    public void setData(Channel mTab) {
        this.mTab = mTab;
        isFirst = true;
    }

    public Channel getmTab() {
        return mTab;
    }

    @Override
    public void onTextClick(int position) {
        collectionNew(AccountHelper.getUid(), position);
    }

    public void collectionNew(String uid, int position) {
        DialogUtil.showProgressDialog(mContext);
    }

    /**
     * Builds the cache from the adapter rows with a null view type, which leaves out typed rows
     * such as the banner, and saves them as JSON under CACHE_NAME.
     */
    protected void addBannerCache(List<StrategyNews> data) {
        List<StrategyNews> NewsCache = new ArrayList<>();
        int size = mAdapter.getCount();
        for (int i = 0; i < size; i++) {
            StrategyNews bean = mAdapter.getItem(i);
            if (bean.getViewType() == null) NewsCache.add(bean);
        }
        CacheManager.saveToJson(getActivity(), CACHE_NAME, NewsCache);
    }

    @Override
    protected void isNeedBindSearch() {
        super.isNeedBindSearch();
    }

    /**
     * Rebinds every row so that a new text size takes effect.
     */
    public void changeTextSize() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }
    /**
     * Scrolls to the top and shows the refresh spinner; if the list is empty, it also sets error
     * type 2 and calls onRefresh directly.
     */
    public void scrollTop() {
        if (mRecyclerView == null) return;
        mRecyclerView.scrollToPosition(0);
        swipeToLoadLayout.setRefreshing(true);
        if (mAdapter.getItems().size() > 0) {
            swipeToLoadLayout.setRefreshing(true);
        } else {
            mErrorLayout.setErrorType(2);
            onRefresh();
        }
    }

    /**
     * Scroll callbacks with an idle signal and a vertical offset; the fragment implements
     * BaseRecyclerViewFragment's listener of the same name, not this one.
     */
    public interface ScrollStateChangedListener {
        void onIdle();

        void onScroll(int dy);
    }

}
