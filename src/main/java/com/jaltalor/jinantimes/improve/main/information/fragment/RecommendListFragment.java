/*
 * Shows the home "recommended" news list, extending InformationListFragment with header rows for a
 * banner, a daily bulletin and a special block. Each header is a StrategyNews subclass, found in
 * the adapter by an instanceof scan and then replaced, inserted or removed. requestData first runs
 * a visitor login when AccountHelper.isTourist() is false, then calls itself again after a
 * successful login. A refresh asks for the newest page, and load-more passes the last row's
 * publish time and sort as a cursor. setListData rebuilds the rows, puts the banner at 0 and the
 * bulletin at 1, and caches the body; the bulletin is fetched separately, cached, and read back
 * from that cache.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BulletinBean;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.account.bean.User;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.main.information.adapter.InformationListAdapter;
import com.jaltalor.jinantimes.improve.widget.guider.HighLightGuideView;
import com.jaltalor.jinantimes.utils.CacheManager;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.UUIDUtils;
import com.jaltalor.jinantimes.utils.Utils;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页 推荐列表 页面
 */
public class RecommendListFragment extends InformationListFragment {

    public static final int TOP = -1;
    //banner
    public static final String LIST_CACHE = "list_cache_banner";
    //bulletin
    public static final String BULLET_CACHE = "bullet_cache";
    /**
     * Cache key for the sticky rows, saved each time a refresh rebuilds the list.
     */
    public static final String STICKLIST_CACHE = "stick_list_cache";
    /**
     * Cache key deleted by addSpecial when the special block is dropped from the list.
     */
    public static final String SPECIAL_CACHE = "special_cache";
    /**
     * Channel read from the arguments in initBundle; its id goes with every list request.
     */
    private Channel mTab;
    private float y = Float.MAX_VALUE;
    private float fl_y = Float.MAX_VALUE;
    private float height = Float.MAX_VALUE;
    /**
     * True while a bulletin request is in flight; getBulletinData starts no new request until a
     * callback clears it.
     */
    private boolean isBullrtion = false;
    /**
     * Gets the message sent 1500 ms after a refresh tip is shown; it hides the tip, then tries the
     * first-run guide.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            tv_tip.setVisibility(View.GONE);
            initGuider();
        }

    };

    /**
     * 获取TabFragment实例对象
     */
    public static RecommendListFragment newInstance(Context context, Channel channel) {
        // 初始化当前fragment实例对象
        RecommendListFragment fragment = new RecommendListFragment();
        // 初始化Bundle对象
        Bundle bundle = new Bundle();
        // This key must match the one initBundle reads back into mTab.
        bundle.putParcelable("channel_tab", channel);
        // 传递参数到当前的fragment
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The refresh tip stays hidden until setListData shows a count after a refresh.
        tv_tip.setVisibility(View.GONE);

    }

    @Override
    protected boolean isNeedRefresh() {
        return true;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mTab = bundle.getParcelable("channel_tab");
    }

    /**
     * When the adapter already has rows, cached header blocks go in before any network reply: the
     * banner at 0, then the bulletin at 1. topSize counts the header rows added here. A bulletin
     * fetch is always started after that.
     */
    @RequiresApi(api = 23)
    @Override
    public void initData() {
        super.initData();

        if (mAdapter.getCount() > 0) {
            StrategyNews strategyNews = (StrategyNews) CacheManager.readFromJson(getActivity(), LIST_CACHE, StrategyNews.class);
            if (strategyNews != null && strategyNews.getTopicBeanList() != null && strategyNews.getTopicBeanList().size() > 0 && mAdapter.getCount() >= 0) {
                mAdapter.addItem(0, strategyNews);
                topSize = 1;
            }
            //bulletin
            BulletinList bulletinList = (BulletinList) CacheManager.readFromJson(getActivity(), BULLET_CACHE, BulletinList.class);
            if (bulletinList != null && mAdapter.getCount() >= 0) {
                // Position 1 is valid because the outer check ensures at least one row exists;
                // with a cached banner the bulletin lands right after it.
                mAdapter.addItem(1, bulletinList);
                topSize = 2;
            }
        }

        getBulletinData();
    }

    /**
     * The guide runs only once: the flag is stored before show(). It also needs the bulletin block
     * at position 1, as placed by addBulletin, and a live context.
     */
    private void initGuider() {
        boolean isShow = BaseApplication.get("guider_jaltalor_home_main", false);
        if (!isShow && mAdapter.getCount() > 1 && mAdapter.getItem(1) instanceof BulletinList && mContext != null) {
            BaseApplication.set("guider_jaltalor_home_main", true);
            HighLightGuideView.builder(mContext)
                    .setShowArrow(false)
                    .addHighLightGuidView(getActivity().findViewById(R.id.rl_title_guider), R.mipmap.home_banner)
                    .addHighLightGuidView(getActivity().findViewById(R.id.news_today), R.mipmap.home_bulletin)
                    .addHighLightGuidView(getActivity().findViewById(R.id.main_tab), R.mipmap.home_menus)
                    .setHighLightStyle(0)
                    .show();
        }
    }

    @Override
    public void requestData() {
        // When the account is not a tourist, a visitor login runs first; its success path calls
        // requestData again.
        if (!AccountHelper.isTourist()) {
            loginVisitor();
        } else {
            // 无刷新则按时间来请求数据
            if (isRefreshing) {
                // Refresh: an empty publish time and a null sort request the newest page of 15,
                // and the bulletin is refetched too.
                Api.getPtList(mTab.getId(), null, pageNum, 15, adNum, "", null, mHandler);
                getBulletinData();
            } else {
                // Load more: the last row's publish time and sort act as the page cursor.
                Api.getPtList(mTab.getId(), null, pageNum, 15, adNum, getPublishTime(), getSort(), mHandler);
            }
        }
    }

    /**
     * Returns "" on an empty adapter; otherwise the publish time of the last row, whatever kind of
     * row that is.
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
     * Same lookup as getPublishTime, but for the sort value; it returns null when the adapter is
     * empty.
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
     * 游客登录接口
     */
    private void loginVisitor() {
        // The device id is both sent to the login call and stored as vid on the user that comes
        // back.
        final String uuid = UUIDUtils.getDeviceId(mContext);
        Api.loginVisitor(uuid, Utils.getPhoneModel(), Utils.getSystemVersion(), 0.0, 0.0,
                new BaseHttpResponseCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure ends the request as failed and shows the
                        // network-anomaly notice.
                        Log.d("TAG", "onFailure" + e.toString());
                        onRequestFailure();
                        onRequestFinish();
                        HttpUtils.networkAnomaly(getActivity());
                    }

                    @Override
                    public void onSuccess(Call call, String result) {
                        ResultBean<User> resultBean = null;
                        try {
                            Type type = new TypeToken<ResultBean<User>>() {
                            }.getType();
                            // A parse failure leaves resultBean null, so the request is ended as
                            // failed below and no retry happens.
                            resultBean = AppOperator.createGson().fromJson(result, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // On a valid code the user is cached, the push flag and counter are reset,
                        // and requestData is called again.
                        if (resultBean != null && HttpUtils.validate(mContext, resultBean.getCode())) {
                            User user = resultBean.getData();
                            user.setVid(uuid);
                            AccountHelper.updateUserCache(user);
                            com.jaltalor.jinantimes.app.base.BaseApplication.set("jpush_type", false); // 记录服务器jpush数据
                            com.jaltalor.jinantimes.app.base.BaseApplication.set("jpush_num", 0);
                            requestData();
                        } else {
                            onRequestFailure();
                            onRequestFinish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response) {
                        // An HTTP error response ends the request as an error and shows the
                        // server-exception notice.
                        onRequestError();
                        onRequestFinish();
                        HttpUtils.serverException(getActivity());
                    }
                });
    }

    /**
     * 获取今日快报数据
     */
    private void getBulletinData() {
        // Only one bulletin request runs at a time; repeat calls from initData and refreshes are
        // dropped while it is pending.
        if (!isBullrtion) {
            isBullrtion = true;
            Api.getBulletinToday(new BaseHttpResponseCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Each callback clears the flag so a later refresh can fetch again.
                    isBullrtion = false;
                }

                @Override
                public void onError(Call call, Response response) {
                    super.onError(call, response);
                    isBullrtion = false;
                }

                @Override
                public void onSuccess(Call call, String result) {
                    // The flag is cleared before parsing, so a parse exception cannot leave it
                    // stuck at true.
                    isBullrtion = false;
                    try {
                        Type type = new TypeToken<ResultBean<PageBean<BulletinBean>>>() {
                        }.getType();
                        ResultBean<PageBean<BulletinBean>> resultBean;
                        resultBean = AppOperator.createGson().fromJson(result, type);

                        if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                            PageBean<BulletinBean> data = resultBean.getData();
                            BulletinList bulletinList = new BulletinList();
                            BulletinList list = (BulletinList) CacheManager.readFromJson(getActivity(), BULLET_CACHE, BulletinList.class);
                            // Only a non-empty result overwrites the cache. After an empty reply
                            // the earlier cached bulletin is kept and shown again.
                            if (data.getItems() != null && !data.getItems().isEmpty()) {
                                bulletinList.getBulletinBeans().addAll(data.getItems());
                                CacheManager.saveToJson(getActivity(), BULLET_CACHE, bulletinList);
                            }
                            ((InformationListAdapter) mAdapter).setIsBulletinViewHolder(true);
                            // addBulletin reads from the cache, not from bulletinList, so it shows
                            // whatever the cache holds at that moment.
                            addBulletin();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending message 199 on the adapter's handler, and the guide's delayed message on
        // this one, so neither can fire after the fragment is gone.
        if (mAdapter != null && ((InformationListAdapter) mAdapter).getHandler() != null)
            ((InformationListAdapter) mAdapter).getHandler().removeMessages(199);
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Load-more, or a null item list, appends the page. A refresh in mode 0 with items rebuilds
     * the list. Example: 2 sticky rows, a special list and 15 items become sticky1, sticky2,
     * special, then the 15 items. addBanner then inserts at 0 and addBulletin at 1, giving banner,
     * bulletin, sticky1, and so on. The banner must go in before the bulletin so the bulletin ends
     * up second.
     */
    @Override
    protected void setListData(ResultBean<PageBean<StrategyNews>> resultBean) {
        List<StrategyNews> items = resultBean.getData().getItems();

        if (!isRefreshing || items == null) {
            mAdapter.addAll(resultBean.getData().getItems());
        } else {
            if (getRefreshSetDataMode() == 0 && items.size() > 0) {
                mBean.getItems().clear();
                mBean.setItems(items);
                mAdapter.clear();
                topSize = 0;
                if (stickLists != null && stickLists.size() > 0) {
                    CacheManager.saveToJson(getActivity(), STICKLIST_CACHE, stickLists);
                    mAdapter.getItems().addAll(stickLists);
                }
                addSpecial();
                mAdapter.getItems().addAll(mBean.getItems());
            }
            addBanner();
            addBulletin();
            // The cache is written only on a refresh, after the headers are placed;
            // addRecommendCache leaves out the banner and bulletin rows.
            if (isNeedCache()) {
                addRecommendCache(mAdapter.getItems());
            }
        }

        // 设置是否有更多数据
        if (resultBean.getData().getItems() == null || resultBean.getData().getItems().size() < 10) {
            mAdapter.setState(1, true);
            swipeToLoadLayout.setNoMore(true);
        } else {
            swipeToLoadLayout.setNoMore(false);
        }


        // The tip uses count, which comes from the base class, or the no-data text when it is 0;
        // getString is only called while the fragment is added.
        if (isRefreshing && mAdapter.getCount() > 0) { // 如果是刷新数据才显示刷新条数
            String tip = "";
            if (isAdded()) {
                if (count == 0) {
                    tip = getString(R.string.refresh_no_data);
                } else {
                    tip = String.format(this
                            .getResources()
                            .getString(R.string.refresh_success_tip), count
                    );
                }
            }
            tv_tip.setText(tip);
            tv_tip.setVisibility(View.VISIBLE);

            // Hands off to handler, which hides the tip after 1.5 s and then tries the guide.
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<StrategyNews>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);

    }

    /**
     * Wraps specialBeanList in a StrategyNewsSpecial row. If a special row exists, it is replaced
     * when the list is non-empty, or removed and its cache deleted when the list is empty or null.
     * If no special row exists, a non-empty list is appended at the end of the adapter.
     */
    private void addSpecial() {
        StrategyNewsSpecial strategyNews = new RecommendListFragment.StrategyNewsSpecial();
        strategyNews.setViewType("special_list_type");
        strategyNews.setSpecialBeanList(specialBeanList);
        int i = 0;
        while (i < mAdapter.getCount() && !(mAdapter.getItem(i) instanceof RecommendListFragment.StrategyNewsSpecial)) {
            i++;
        }
        if (specialBeanList != null && specialBeanList.size() > 0) {
            if (i < mAdapter.getCount() && mAdapter.getCount() > 0) {
                mAdapter.replaceItem(i, strategyNews);
                ((InformationListAdapter) mAdapter).setIsBulletinViewHolder(true);
            } else {
                mAdapter.addItem(strategyNews);
            }
        } else {
            if (i < mAdapter.getCount() && mAdapter.getCount() > 0) {
                //如果存在专题项，则删除；否则不处理
                mAdapter.removeItem(i);
                CacheManager.deleteObject(getActivity(), SPECIAL_CACHE);
            }
        }
    }

    /**
     * Nothing happens when bannerList is null. Otherwise the block is written to LIST_CACHE before
     * its size is checked. An empty list with an existing banner row removes the row and deletes
     * that cache.
     */
    private void addBanner() {
        if (bannerList == null)
            return;

        StrategyNewsBanner strategyNews = new StrategyNewsBanner();
        strategyNews.setViewType("banner");
        strategyNews.setTopicBeanList(bannerList);
        CacheManager.saveToJson(getActivity(), LIST_CACHE, strategyNews);

        int i = 0;
        while (i < mAdapter.getCount() && !(mAdapter.getItem(i) instanceof StrategyNewsBanner)) {
            i++;
        }
        if (strategyNews.getTopicBeanList() != null && strategyNews.getTopicBeanList().size() > 0) {
            if (i < mAdapter.getCount() && mAdapter.getCount() > 0) {
                mAdapter.replaceItem(i, strategyNews);
            } else if (mAdapter.getCount() >= 0) {
                // A new banner always goes to the top, ahead of any rows already present.
                mAdapter.addItem(0, strategyNews);
            }
        } else {
            if (i < mAdapter.getCount() && mAdapter.getCount() > 0) {
                //如果存在广告项，则删除；否则不处理
                mAdapter.removeItem(i);
                CacheManager.deleteObject(getActivity(), LIST_CACHE);
            }
        }

    }

    /**
     * Uses the cached bulletin, not a passed value. An existing bulletin row is replaced, or
     * removed with its cache when the cache is empty. A new one is inserted at 1 only if the
     * adapter has at least one row, so an empty list gets no bulletin.
     */
    private void addBulletin() {
        BulletinList bulletinList = (BulletinList) CacheManager.readFromJson(getActivity(), BULLET_CACHE, BulletinList.class);
        int i = 0;
        while (i < mAdapter.getCount() && !(mAdapter.getItem(i) instanceof BulletinList)) {
            i++;
        }
        if (bulletinList != null && bulletinList.getBulletinBeans() != null && bulletinList.getBulletinBeans().size() > 0) {
            if (i < mAdapter.getCount() && mAdapter.getCount() > 0) {
                mAdapter.replaceItem(i, bulletinList);
            } else if (mAdapter.getCount() >= 1) {
                mAdapter.addItem(1, bulletinList);
            }
        } else {
            if (i < mAdapter.getCount() && mAdapter.getCount() > 0) {
                //如果存在快报项，则删除；否则不处理
                mAdapter.removeItem(i);
                CacheManager.deleteObject(getActivity(), BULLET_CACHE);
            }
        }
    }

    /**
     * 缓存，不缓存头部数据
     *
     * @param items
     */
    protected void addRecommendCache(List<StrategyNews> items) {
        // Loops up to items.size() but reads rows from mAdapter, so items must be the adapter's
        // own list, as setListData passes. Bulletin, refresh_tip and banner rows are skipped,
        // while sticky and special rows are kept.
        List<StrategyNews> strategies = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            StrategyNews item = mAdapter.getItem(i);
            if (!(item instanceof BulletinList)
                    && !"refresh_tip".equals(item.getViewType())
                    && !"banner".equals(item.getViewType()))
                strategies.add(item);
        }
        // CACHE_NAME belongs to the base class; initData reads the banner and bulletin from their
        // own keys instead.
        CacheManager.saveToJson(getActivity(), CACHE_NAME, strategies);
    }

    @Override
    protected boolean isNeedCache() {
        // Returning true makes setListData call addRecommendCache after each refresh.
        return true;
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    /**
     * Marker type for the banner row; addBanner finds it by instanceof, and it carries the topic
     * list set there.
     */
    public class StrategyNewsBanner extends StrategyNews {
    }

    /**
     * Marker type for the special-block row, found by instanceof in addSpecial.
     */
    public static class StrategyNewsSpecial extends StrategyNews {
    }

    /**
     * Header row holding the day's bulletin entries; it is saved to and read from BULLET_CACHE as
     * JSON and found in the adapter by instanceof.
     */
    public class BulletinList extends StrategyNews {
        List<BulletinBean> bulletinBeans = new ArrayList<>();

        public List<BulletinBean> getBulletinBeans() {
            return bulletinBeans;
        }

        public void setBulletinBeans(List<BulletinBean> bulletinBeans) {
            this.bulletinBeans = bulletinBeans;
        }
    }

}
