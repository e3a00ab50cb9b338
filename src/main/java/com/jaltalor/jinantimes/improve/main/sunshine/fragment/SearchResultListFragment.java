/*
 * Lists the platforms matching a search keyword, 15 per page, and lets the user follow or unfollow
 * each one. newFragment stores the keyword, initBundle reads it, and requestData pages through
 * Api.getSearchPlatformList. initData hooks the adapter's follow button to signPlatform, which
 * requires login, toggles the status on the server and, if that succeeds, updates the row and
 * posts two EventBus events. The fragment is registered with EventBus in initData and unregistered
 * in onDestroy, and while registered, onMessageEvent applies follow changes announced elsewhere to
 * matching rows.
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
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventFollow;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventFollowSearch;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventRecommend;
import com.jaltalor.jinantimes.bean.sunshine.SunShineAttention;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.activty.SunshineDetailActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.adapter.FollowedAdapter;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultListFragment extends BaseGeneralRecyclerFragment<SunShineAttention> {

    /**
     * Count of refreshed items with a non-empty name not already listed, matched by name rather
     * than id.
     */
    private int count;
    private int pageNum = 0;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    private static String SEARCH = "search";
    private String searchKeyWord;
    /**
     * Status sent with the most recent follow request: 1 to follow, 0 to unfollow.
     */
    private int signStatus = 0;
    /**
     * Each event object is reused for every post, with its id and type overwritten just before
     * posting.
     */
    private MessageEventFollow eventFollow = new MessageEventFollow("sunshine_follow", "");
    private MessageEventRecommend eventRecommend = new MessageEventRecommend("sunshine_no_recommend", "");
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_tip.setVisibility(View.GONE);
        }
    };

    /**
     * 搜索
     */
    public static Fragment newFragment(Context context, String search) {
        SearchResultListFragment fragment = new SearchResultListFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH, search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tip_recycler_view;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        searchKeyWord = bundle.getString(SEARCH);
    }

    @Override
    public void initData() {
        super.initData();
        tv_tip.setVisibility(View.GONE);
        // The cast holds because getRecyclerAdapter returns a FollowedAdapter.
        FollowedAdapter accountsAdapter = (FollowedAdapter) mAdapter;
        accountsAdapter.setOnFollowListeren(new FollowedAdapter.OnFollowListeren() {
            @Override
            public void attention(int position, int id) {
                // Without login the user is sent to LoginActivity and no request is made.
                if (!AccountHelper.isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    signPlatform(id, position);
                }
            }
        });

        // Must stay paired with the unregister in onDestroy, or the fragment keeps receiving
        // events after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestData() {
        super.requestData();
        // Refresh restarts at page 1 and load-more takes the next page; 15 matches the full-page
        // check in setListData.
        if (isRefreshing) {
            pageNum = 1;
            Api.getSearchPlatformList(searchKeyWord, pageNum, 15, mHandler);
        } else {
            pageNum++;
            Api.getSearchPlatformList(searchKeyWord, pageNum, 15, mHandler);
        }
    }


    @Override
    public void onItemClick(int position, long itemId) {
        super.onItemClick(position, itemId);
        // Opens the platform detail screen with the tapped row's item.
        SunshineDetailActivity.start(mContext, mAdapter.getItem(position));

    }

    private void signPlatform(final int itemId, final int position) {
        final SunShineAttention item = mAdapter.getItem(position);

        // The request asks for the opposite of the current status: 0 becomes 1, and any other
        // value becomes 0.
        signStatus = (item.getSignStatus() == 0 ? 1 : 0);

        // The progress dialog is dismissed on failure, error and success alike.
        DialogUtil.showProgressDialog(mContext);
        Api.signPlatform(itemId, signStatus, new BaseHttpResponseCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    // Unparseable JSON leaves resultBean null, so the row is left unchanged.
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(mContext, resultBean.getCode())) {


                    // The local status is flipped only after the server accepts the change: 1
                    // becomes 0, and anything else becomes 1. This matches the request, so an item
                    // at 0 is sent 1 and then shows 1.
                    item.setSignStatus(item.getSignStatus() == 1 ? 0 : 1);
                    mAdapter.replaceItem(position, item);

                    eventBusSend(item.getSignStatus(), item.getId());
                }
            }
        });
    }

    /**
     * 关注和取消关注发消息
     */
    private void eventBusSend(final int type, int followId) {

        // Both events carry the platform id and its new status, under the messages
        // "sunshine_follow" and "sunshine_no_recommend".
        eventFollow.setId(followId);
        eventFollow.setType(type);
        EventBus.getDefault().post(eventFollow);

        eventRecommend.setId(followId);
        eventRecommend.setType(type);
        EventBus.getDefault().post(eventRecommend);
    }

    @Override
    protected void setListData(ResultBean<PageBean<SunShineAttention>> resultBean) {
        List<SunShineAttention> items = resultBean.getData().getItems();
        // A refresh with data replaces mBean's items and the adapter contents; otherwise the page
        // is appended.
        if (isRefreshing && items != null) {
            mBean.getItems().clear();
            mBean.setItems(items);
            mAdapter.clear();
            mAdapter.addAll(mBean.getItems());
        } else {
            mAdapter.addAll(resultBean.getData().getItems());
        }

        // Fewer than 15 results, or none, means the last page; the footer state is set and loading
        // more stops.
        if (resultBean.getData().getItems() != null && resultBean.getData().getItems().size() >= 15) {
            swipeToLoadLayout.setNoMore(false);
        } else {
            mAdapter.setState(1, true);
            swipeToLoadLayout.setNoMore(true);
        }
    }

    @Override
    protected void setListDataBefore(ResultBean<PageBean<SunShineAttention>> resultBean, String result) {
        super.setListDataBefore(resultBean, result);
        // For example, 15 results, one with an empty name and two whose names are already shown,
        // leave count at 12. The comparison runs against the adapter before setListData replaces
        // its contents.
        count = resultBean.getData().getItems().size();
        if (isRefreshing) {

            for (SunShineAttention shenZhenNoBean : resultBean.getData().getItems()) {
                if (TextUtils.isEmpty(shenZhenNoBean.getName())) {
                    count--;
                } else {
                    for (SunShineAttention shenZhenNoItem : mAdapter.getItems()) {
                        if (shenZhenNoItem.getName() != null && shenZhenNoBean.getName() != null) {
                            if (shenZhenNoBean.getName().equals(shenZhenNoItem.getName())) {
                                count--;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventFollowSearch event) {
        // Only "sunshine_search" events are handled. A linear search finds the row with the
        // event's id, and if none matches, i ends equal to getCount, so the range check skips the
        // update.
        if ("sunshine_search".equals(event.getMessage())) {
            int i = 0;
            for (; i < mAdapter.getCount(); i++) {
                if (mAdapter.getItem(i).getId() == event.getId()) {
                    break;
                }
            }
            if (i >= 0 && i < mAdapter.getCount()) {
                SunShineAttention item = mAdapter.getItem(i);
                if (item != null) {
                    item.setSignStatus(event.getType());
                    mAdapter.replaceItem(i, item);
                }
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<SunShineAttention> getRecyclerAdapter() {
        // Must stay a FollowedAdapter, because initData casts mAdapter to that type.
        return new FollowedAdapter(mContext, 0);
    }

    @Override
    protected Type getType() {
        // The TypeToken keeps the generic type, so replies parse as ResultBean of PageBean of
        // SunShineAttention.
        return new TypeToken<ResultBean<PageBean<SunShineAttention>>>() {
        }.getType();
    }
}
