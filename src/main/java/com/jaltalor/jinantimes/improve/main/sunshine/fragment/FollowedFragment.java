/*
 * Shows the paged list of sunshine platforms the logged-in user follows, and lets the user toggle
 * following from each row. When no account is logged in, a login prompt replaces the swipe-to-load
 * list. A login result or a "sunshine_login" event calls updateData, which clears the adapter and
 * refreshes from page 1. requestData asks for 15 items per page. setListDataBefore counts how many
 * refreshed names are new, and setListData shows that count in a tip that the handler hides 1.5
 * seconds later. A successful follow toggle updates the row and posts a MessageEventRecommend with
 * the item id and its new status.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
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

public class FollowedFragment extends BaseGeneralRecyclerFragment<SunShineAttention> {

    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    /**
     * Last page requested; it starts at 0, so a load-more without an earlier refresh asks for page
     * 1.
     */
    private int pageNum = 0;

    /**
     * Target status of the latest follow request, recomputed from the row each time signPlatform
     * runs.
     */
    private int signStatus = 0;//未关注
    /**
     * One event object is reused for every successful toggle; its id and type are overwritten
     * before each post, so each post carries the latest item's values.
     */
    private MessageEventRecommend eventRecommend = new MessageEventRecommend("sunshine_no_recommend", "");

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    public static Fragment newFragment(Context context) {
        Fragment fragment = new FollowedFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tip_recycler_view;
    }

    @Override
    public void initData() {
        super.initData();
        // Keeps the refresh tip hidden until setListData shows it; registering here pairs with
        // unregistering in onDestroy, so login events reach onMessageEvent only while the fragment
        // is alive.
        tv_tip.setVisibility(View.GONE);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        // Login state decides which of the two areas is visible; updateData repeats this check
        // whenever login may have changed.
        if (!AccountHelper.isLogin()) {
            ll_login.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        } else {
            ll_login.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }

        FollowedAdapter accountsAdapter = (FollowedAdapter) mAdapter;
        // The row's follow button reports its adapter position and item id. Without a login it
        // opens the login screen instead of sending a request, and onActivityResult refreshes if
        // that screen returns result code 10001.
        accountsAdapter.setOnFollowListeren(new FollowedAdapter.OnFollowListeren() {
            @Override
            public void attention(int i, int id) {
                if (!AccountHelper.isLogin()) {
                    startActivityForResult(new Intent(mContext, LoginActivity.class), 0);
                } else {
                    signPlatform(id, i);
                }
            }
        });
    }

    /**
     * Toggles the follow state of the row at position. The progress dialog is dismissed on
     * success, failure and error, and the row changes only after the server code validates, so a
     * failed request leaves it as it was.
     */
    private void signPlatform(final int id, final int position) {
        DialogUtil.showProgressDialog(mContext);
        final SunShineAttention item = mAdapter.getItem(position);
        // Example: a row with status 0 sends 1; a row with status 1, or any other non-zero value,
        // sends 0.
        signStatus = item.getSignStatus() == 0 ? 1 : 0;
        Api.signPlatform(id, signStatus, new BaseHttpResponseCallback() {
            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A response that cannot be parsed leaves resultBean null and changes nothing.
                if (resultBean != null) {
                    if (HttpUtils.validate(mContext, resultBean.getCode())) {
                        // Flips 1 to 0 and any other value to 1, then stores the item back at the
                        // same adapter position.
                        item.setSignStatus(item.getSignStatus() == 1 ? 0 : 1);
                        mAdapter.replaceItem(position, item);

                        // Broadcasts the row's id and new status to MessageEventRecommend
                        // subscribers.
                        eventRecommend.setId(item.getId());
                        eventRecommend.setType(item.getSignStatus());
                        EventBus.getDefault().post(eventRecommend);
                    }
                }
            }

            //请求失败
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
            }
        });

    }

    @Override
    public void requestData() {
        super.requestData();
        if (AccountHelper.isLogin()) {
            // A refresh restarts at page 1; otherwise the next page is fetched. Both go through
            // mHandler. Nothing is requested while logged out.
            if (isRefreshing) {
                pageNum = 1;
                Api.getSignPlatformList(pageNum, 15, mHandler);
            } else {
                pageNum++;
                Api.getSignPlatformList(pageNum, 15, mHandler);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only the "sunshine_login" message is handled here; NoFollowFragment posts it after a
        // login result, so this list reloads as well.
        if ("sunshine_login".equals(event.getMessage())) {
            updateData();
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        if (!AccountHelper.isLogin()) {
            // ll_login is null while no view is bound, so this event can arrive before or after
            // the view exists without a crash.
            if (ll_login != null) {
                ll_login.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.GONE);
            }
        } else {
            if (ll_login != null) {
                ll_login.setVisibility(View.GONE);
                if (mAdapter != null) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    mErrorLayout.setErrorType(2);
                    // Marks a refresh and empties the list, so requestData fetches page 1 and
                    // setListData replaces the rows instead of appending them.
                    isRefreshing = true;
                    mAdapter.clear();
                    requestData();
                }
            }
        }

    }

    @OnClick(R.id.tv_into)
    void click() {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
    }

    @Override
    public void onItemClick(int position, long id) {
        super.onItemClick(position, id);
        SunshineDetailActivity.start(mContext, mAdapter.getItem(position));
    }

    @Override
    protected void setListData(ResultBean<PageBean<SunShineAttention>> resultBean) {
        List<SunShineAttention> items = resultBean.getData().getItems();
        // On a refresh the page replaces both mBean's items and the adapter contents. On
        // load-more, or when a refresh returns null items, the page is appended instead.
        if (isRefreshing && items != null) {
            mBean.getItems().clear();
            mBean.setItems(items);
            mAdapter.clear();
            mAdapter.addAll(mBean.getItems());
        } else {
            mAdapter.addAll(resultBean.getData().getItems());
        }

        // The tip appears only after a refresh that leaves rows in the list; isAdded guards the
        // resource lookups and leaves the tip empty when the fragment is detached.
        if (isRefreshing && mAdapter.getCount() > 0) {
            String tip = "";
            if (isAdded()) {
                // count comes from setListDataBefore: 0 shows the no-new-items text, and any other
                // value is formatted into the success text.
                if (count == 0) {
                    tip = getString(R.string.refresh_no);
                } else {
                    tip = String.format(getResources().getString(R.string.refresh_success_tip), count);
                }
            }
            tv_tip.setText(tip);
            tv_tip.setVisibility(View.VISIBLE);
            // Message 0, sent after 1500 ms, makes handler hide the tip again.
            handler.sendEmptyMessageDelayed(0, 1500);
        }

        // A page shorter than the 15 requested, or a null item list, means the last page: 15 items
        // keep load-more enabled, while 7 items turn it off.
        if (resultBean.getData().getItems() == null || resultBean.getData().getItems().size() < 15) {
            mAdapter.setState(1, true);
            swipeToLoadLayout.setNoMore(true);
        } else {
            swipeToLoadLayout.setNoMore(false);
        }

    }

    /**
     * Number of items in the latest page whose names were not already in the list; on load-more it
     * is just the page size.
     */
    private int count; //新增条数

    @Override
    protected void setListDataBefore(ResultBean<PageBean<SunShineAttention>> resultBean, String responseString) {
        super.setListDataBefore(resultBean, responseString);
        // Example: a refresh returns 5 items, 3 of whose names are already shown and 1 of which
        // has an empty name; count ends at 5 - 3 - 1 = 1.
        count = resultBean.getData().getItems().size();
        if (isRefreshing) {
            // Each new item is matched by name against the rows shown before the refresh replaces
            // them. A match decrements count once and stops the inner search, so duplicate rows
            // are subtracted only once.
            for (SunShineAttention shenZhenNoBean : resultBean.getData().getItems()) {
                if (!TextUtils.isEmpty(shenZhenNoBean.getName())) {
                    for (SunShineAttention shenZhenNoItem : mAdapter.getItems()) {
                        if (shenZhenNoItem.getName() != null && shenZhenNoItem.getName().equals(shenZhenNoBean.getName())) {
                            --count;
                            break;
                        }
                    }
                } else {
                    // Items with no name cannot be matched and are never counted as new.
                    --count;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10001 from the login screen, opened by click or by the row callback,
        // triggers a full refresh.
        if (10001 == resultCode) {
            updateData();
        }
    }

    /**
     * Hides the tip on any message. It is built with the no-argument constructor, so it uses the
     * looper of the thread that creates the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tv_tip.setVisibility(View.GONE);
        }
    };

    @Override
    protected BaseRecyclerAdapter<SunShineAttention> getRecyclerAdapter() {
        // Mode 0 is the same value NoFollowFragment passes; initView casts mAdapter back to
        // FollowedAdapter, so the type returned here must stay FollowedAdapter.
        int mode = 0;
        return new FollowedAdapter(mContext, mode);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<SunShineAttention>>>() {
        }.getType();
    }
}
