/*
 * Shows a location-based channel list on top of InformationListFragment. The first request fetches
 * the tab's sub-columns in getNodeList, and location picks the saved column if present. It then
 * sets isArea and requests articles through Api.getPtList; later refreshes and page loads go
 * straight to getPtList. On refresh, setListData rebuilds the rows in this order: location row,
 * column row, banner, stick items, special list, articles. It also builds a horizontal column
 * strip, which appears only when the column row scrolls out of view after handler has set
 * isShowStick.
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
import android.view.View;
import android.widget.LinearLayout;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.ChannelArea;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.cache.RefreshTypeCache;
import com.jaltalor.jinantimes.cache.SharedPreferencesHelper;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.main.information.adapter.ColumnAdapter;
import com.jaltalor.jinantimes.improve.main.information.adapter.InformationListAdapter;
import com.jaltalor.jinantimes.utils.TDevice;
import com.jaltalor.jinantimes.utils.UiUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 地理识别栏目列表。
 */
public class LBSListFragment extends InformationListFragment {
    public static final int TOP = -1;//置顶

    /**
     * Sub-columns of the tab, parsed from the nodeList field; null until getNodeList succeeds.
     */
    private List<Channel> channelList;
    private ColumnAdapter columnAdapter;
    private Channel mTab;
    /**
     * Values of 1 or less try the guide in visibleHintShow; larger values try it from the delayed
     * handler after a refresh.
     */
    private int tagIndex;

    private boolean isRefresh = false;
    /**
     * While false, requestData fetches the column list instead of articles; location and the
     * failure path set it.
     */
    private boolean isArea = false;
    /**
     * Selected column id sent to getPtList; 0 until location or a column click sets it.
     */
    private int channelId = 0;
    /**
     * When false, a refresh scrolls the location row out of view. Non-first refreshes clear it.
     */
    private boolean isLocation = false;
    /**
     * Gate for showing the column strip: cleared on each article request and set by handler 1000
     * ms after a refresh.
     */
    private boolean isShowStick = false;//显示置顶

    public static LBSListFragment newInstance(Context context, Channel bean, boolean isLocation, int tagIndex) {
        LBSListFragment newFragment = new LBSListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel_tab", bean);
        bundle.putBoolean("isLocation", isLocation);
        bundle.putInt("tagIndex", tagIndex);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected boolean isNeedRefresh() {
        // Returns the stored refresh flag for this cache name and clears it, so only the first
        // call after the flag was set returns true.
        boolean isOne = RefreshTypeCache.getInstance().getRefreshType(CACHE_NAME);
        RefreshTypeCache.getInstance().setRefreshType(CACHE_NAME, false);
        return isOne;

    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mTab = bundle.getParcelable("channel_tab");
        isLocation = bundle.getBoolean("isLocation");
        tagIndex = bundle.getInt("tagIndex");
    }

    @Override
    protected void visibleHintShow() {
        super.visibleHintShow();
        if (tagIndex <= 1) {
            initGuiderLBS();
        }
    }

//引导
    private void initGuiderLBS() {
        /*第一次安装时，显示引导*/
        boolean isShow = BaseApplication.get("guider_jaltalor_home_lbs", false);
        // Shows the guide overlay only when it has never been shown and the first row is the "lbs"
        // location row. The flag is saved before the overlay appears, so it shows at most once.
        // The overlay's status spacer gets 40 dp plus the status bar height; for example, density
        // 3 with a 24 px bar gives 120 + 24 = 144 px.
        if (!isShow) {
            if (mContext != null && mAdapter.getCount() > 0) {
                if ("lbs".equals(mAdapter.getItem(0).getViewType())) {
                    BaseApplication.set("guider_jaltalor_home_lbs", true);
                    final View viewById = getActivity().findViewById(R.id.ll_guider_lbs);
                    int height = UiUtil.getStatusBarHeight(mContext);
                    View viewBar = viewById.findViewById(R.id.view_status);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBar.getLayoutParams();
                    params.height = (int) TDevice.dp2px(40) + height;
                    viewBar.setLayoutParams(params);
                    viewById.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewById.setVisibility(View.GONE);
                        }
                    });
                    viewById.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Keeps the strip opposite the column row: a row holding ll_column_content hides the strip
        // when attached, and shows it when detached if the strip adapter exists and isShowStick is
        // true.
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
                if (viewChild != null) {
                    if (columnAdapter != null && isShowStick) {
                        columnRecyclerView.setVisibility(View.VISIBLE);

                        int selectPosition = ((InformationListAdapter) mAdapter).getSelectPosition();
                        columnAdapter.setIndex(selectPosition);
                        // A selection past index 2 is scrolled to the start of the strip;
                        // positions 0 to 2 leave the strip where it is.
                        if (selectPosition > 2) {
                            columnRecyclerView.scrollToPosition(selectPosition);
                            LinearLayoutManager mLayoutManager =
                                    (LinearLayoutManager) columnRecyclerView.getLayoutManager();
                            mLayoutManager.scrollToPositionWithOffset(selectPosition, 0);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void requestData() {
        // The location id is used instead of the tab id whenever it is positive.
        if (isArea) {
            if (isRefreshing) {
                isShowStick = false;
                // 非首次刷新时不再保持定位
                if (!isFirst) {
                    isLocation = false;
                }
                // A refresh sends an empty publish time and a null sort, so the list starts from
                // the top.
                Api.getPtList(mTab.getLocationId() > 0 ? mTab.getLocationId() : mTab.getId(),
                        channelId, pageNum, 15, adNum, "", null, mHandler);

            } else {
                isShowStick = false;
                // Loading more passes the last row's publish time and sort as the paging cursor.
                Api.getPtList(mTab.getLocationId() > 0 ? mTab.getLocationId() : mTab.getId(),
                        channelId, pageNum, 15, adNum,
                        getPublishTime(), getSort(), mHandler);
            }
        } else {
            getNodeList(mTab.getLocationId() > 0 ? mTab.getLocationId() : mTab.getId());
        }


    }

    /**
     * Empty string when the adapter has no rows.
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
     * Null when the adapter has no rows.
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

    /**
     * 获取栏目列表
     *
     * @param tabId
     */

    private void getNodeList(int tabId) {

        // On success with a valid code, the flow continues in location. onError only calls the
        // base handler, and requestData is not called from it.
        Api.getChannelColumn(tabId, 0, new BaseHttpResponseCallback() {

            // On failure the list is still requested, but isArea is left false afterwards, so the
            // next requestData tries the columns again.
            @Override
            public void onFailure(Call call, IOException e) {
                isArea = true;
                requestData();
                isArea = false;
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
            }

            @Override
            public void onSuccess(Call call, String json) {
                ResultBean<Map<String, Object>> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<Map<String, Object>>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(json, type);
                    // Gson reads nodeList into plain maps and lists, so it is written back to JSON
                    // and parsed again as List<Channel>. Parse errors are logged and leave
                    // channelList as it was.
                    if (resultBean != null && resultBean.getData().get("nodeList") != null) {
                        channelList = (List<Channel>) AppOperator.createGson().fromJson(AppOperator.createGson().
                                toJson(resultBean.getData().get("nodeList")), new TypeToken<List<Channel>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If parsing failed before resultBean was set, nothing further is requested.
                if (resultBean != null && HttpUtils.validate(mContext, resultBean.getCode())) {
                    location();
                }
            }
        });

    }


    private void location() {
        //定位
        Channel selectChannel = null;
        // Reads the saved area and looks for its sub-channel among the columns. On a match, it
        // selects that column in the list adapter, clears the special list, forces a refresh and
        // stores the column id. For example, saved channel id 7 at index 2 gives selectPosition 2
        // and channelId 7. In every case it sets isArea, so requestData fetches articles from now
        // on.
        ChannelArea channelArea = SharedPreferencesHelper.load(BaseApplication.getInstance(), ChannelArea.class);
        if (channelArea != null) {
            selectChannel = channelArea.getLbsSonChannel();
        }
        if (selectChannel != null && channelList != null && channelList.size() > 0 && !isArea) {

            int selectPosition = 0;
            for (; selectPosition < channelList.size(); selectPosition++) {
                if (channelList.get(selectPosition).getChannelId() == selectChannel.getChannelId()) {
                    break;
                }
            }
            // selectPosition equals the list size when no column matched, leaving the selection
            // and channelId unchanged.
            if (selectPosition < channelList.size()) {
                ((InformationListAdapter) mAdapter).setSelectPosition(selectPosition);
                Channel channelBean = channelList.get(selectPosition);
                specialBeanList = null;
                isRefreshing = true;
                channelId = channelBean.getChannelId();
            }
        }
        isArea = true;
        requestData();
    }


    @Override
    protected void setListData(ResultBean<PageBean<StrategyNews>> resultBean) {
        // Builds the rows itself instead of calling super.setListData.
        List<StrategyNews> beanList = resultBean.getData().getItems();
        if (isRefreshing && beanList != null) {
            //同意刷新先判断规则，如果规则一样再处理，不一样处理第二套
            if (getRefreshSetDataMode() == 0) {
                mBean.getItems().clear();

                mBean.setItems(beanList);
                mAdapter.clear();

                // topSize counts header rows above the articles: it is reset here and set to 1
                // when a banner or a new column row is added.
                topSize = 0;
                addLocationItem();
                addColumn();
                if (bannerList != null && bannerList.size() > 0 && !isChlid) {
                    StrategyNews strategyNews = new StrategyNews();
                    strategyNews.setTopicBeanList(bannerList);
                    strategyNews.setViewType("banner");
                    mAdapter.addItem(strategyNews);
                    topSize = 1;

                }
                if (stickLists != null && stickLists.size() > 0) {
                    mAdapter.addAll(stickLists);
                }
                if (specialBeanList != null && specialBeanList.size() > 0) {
                    RecommendListFragment.StrategyNewsSpecial specialItem = new RecommendListFragment.StrategyNewsSpecial();
                    specialItem.setViewType("special_list_type");
                    specialItem.setSpecialBeanList(specialBeanList);
                    mAdapter.addItem(specialItem);
                }

                mAdapter.addAll(mBean.getItems());
                // Puts row 1 at the top, moving the location row at index 0 out of view.
                if (!isLocation) {
                    mRecyclerView.scrollToPosition(1);
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(1, 0);
                }
                isFirst = false;
            }
            //解决泉城viewpager进入时，不停顿
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            // When not refreshing, the first page after isFirst was set replaces the shown rows,
            // and later pages append.
            if (isFirst) {
                mAdapter.clear();
                isFirst = false;
            }
            mAdapter.addAll(resultBean.getData().getItems());
        }

        // Rebuilt on every page when columns exist. A click selects the column in the list adapter
        // and reloads through columnItem.
        if (channelList != null && channelList.size() > 0 && mContext != null) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            columnRecyclerView.setLayoutManager(manager);
            columnAdapter = new ColumnAdapter(mContext, channelList, 2);
            columnAdapter.setOnClickColumnListener(new ColumnAdapter.OnClickColumnListener() {
                @Override
                public void onClickColumnListener(int position) {
                    // Ignores positions beyond the current column list.
                    if (channelList.size() > position) {
                        Channel channelBean = channelList.get(position);
                        ((InformationListAdapter) mAdapter).setSelectPosition(position);
                        columnItem(channelBean.getChannelId(), channelBean.getChannelName());
                    }
                }
            });
            columnRecyclerView.setAdapter(columnAdapter);
        }
        //刷新同意参数：刷新是拿到的数量小于15，就不在请求。
        if (resultBean.getData().getItems() != null && resultBean.getData().getItems().size() >= 15) {
            // A full page of 15 allows more loading; fewer or null items mark the end, so for
            // example a page of 9 sets no-more.
            swipeToLoadLayout.setNoMore(false);
        } else {
            mAdapter.setState(1, true);
            swipeToLoadLayout.setNoMore(true);
        }

    }


    @Override
    public void columnItem(int channelId, String channelName) {
        // Drops the stick, special and banner rows kept from the previous column, stores the new
        // column id and reloads through scrollTop.
        isRefreshing = true;
        stickLists = null;
        specialBeanList = null;
        bannerList = null;
        isRefreshing = true;
        this.channelId = channelId;
        scrollTop();
    }

    /**
     * 单独显示位置
     */
    private void addLocationItem() {
        // The location row goes to index 0 with the tab's channel name, where initGuiderLBS looks
        // for its "lbs" type.
        StrategyNews newsBean = new StrategyNews();
        newsBean.setViewType("lbs");
        newsBean.setChannelName(mTab.getChannelName());
        mAdapter.addItem(0, newsBean);
    }

    /**
     * 栏目列表
     */
    private void addColumn() {
        // Replaces an existing "column" row in place; otherwise it appends one and sets topSize to
        // 1. The index i equals getCount when no column row exists.
        if (channelList != null && channelList.size() > 0){
            StrategyNews newsBean = new StrategyNews();
            newsBean.setChannelList(channelList);
            newsBean.setViewType("column");
            int i;
            for (i = 0; i < mAdapter.getCount(); i++) {
                if ("column".equals(mAdapter.getItem(i).getViewType())) {
                    break;
                }
            }

            if (channelList != null && channelList.size() > 0) {
                if ((i < mAdapter.getCount()) && (mAdapter.getCount() > 0) ){
                    mAdapter.replaceItem(i, newsBean);
                } else {
                    mAdapter.addItem(newsBean);
                    topSize = 1;
                }
            }else  {
                if ((i < mAdapter.getCount()) && (mAdapter.getCount() > 0) ){
                    mAdapter.removeItem(i);
                }
            }
        }
    }

    //刷新后延时运行，为了进入后不卡。
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Runs 1000 ms after a refresh: it allows the column strip and, for tagIndex above 1,
        // tries the guide.
        @Override
        public void handleMessage(Message msg) {

            if (tagIndex > 1) {
                initGuiderLBS();
            }
            isShowStick = true;
        }

    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending 0XC7 messages from the list adapter's handler once the fragment is
        // destroyed.
        if (mAdapter != null && ((InformationListAdapter) mAdapter).getHandler() != null) {
            ((InformationListAdapter)mAdapter).getHandler().removeMessages(0XC7);
        }
    }

    @Override
    protected boolean isNeedCache() {
        return true;
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After the inherited handling, results are also passed on to the parent fragment.
        getParentFragment().onActivityResult(requestCode, resultCode, data);
    }
}
