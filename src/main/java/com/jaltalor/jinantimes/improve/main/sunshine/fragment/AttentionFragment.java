/*
 * Lists articles from the platforms the logged-in user has signed up to, paged 15 at a time
 * through Api.getSignPlatformArticleList. The login state decides whether the login prompt or the
 * list is shown. A login, signalled by result code 10001 from LoginActivity or by a
 * "sunshine_login" EventBus event, goes through updateData, which shows the list, clears it and
 * reloads from page 1. On a refresh, setListDataBefore counts the articles not already shown, and
 * setListData shows that count in tv_tip, which the handler hides 1.5 seconds later. initData
 * registers with EventBus and onDestroy unregisters.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.bean.sunshine.SunShineAttention;
import com.jaltalor.jinantimes.bean.sunshine.SunshineCategory;
import com.jaltalor.jinantimes.bean.sunshine.SunshineNews;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.main.sunshine.adapter.RecommentAdapter;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionFragment extends BaseGeneralRecyclerFragment<SunshineNews> {

    /**
     * A refresh sets this to 1 and each load-more adds one before the request.
     */
    private int pageNum = 0;
    private SunshineCategory amoyCategory;
    private int count;
    private List<SunShineAttention> items;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;

    /**
     * Any message hides the tip; setListData posts one delayed by 1500 ms after showing it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            tv_tip.setVisibility(View.GONE);
        };
    };

    public static Fragment newFragment(Context context, SunshineCategory bean) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putSerializable("sunCategory", bean);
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
        amoyCategory = (SunshineCategory) bundle.getSerializable("sunCategory");
    }

    @Override
    public void initData() {
        super.initData();
        tv_tip.setVisibility(View.GONE);
        // Registration happens after the views are set up, and must be matched by the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event){
        // Only the exact "sunshine_login" message triggers a reload, and it is delivered on the
        // main thread.
        if ("sunshine_login".equals(event.getMessage())) {
            updateData();
        }
    }

    @Override
    public void initView() {
        super.initView();
        //判断是否登录
        if (!AccountHelper.isLogin()) {
            ll_login.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }else {
            ll_login.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestData() {
        super.requestData();
        // No request is sent while logged out, and pageNum stays unchanged.
        if(AccountHelper.isLogin()){
            if(isRefreshing){
                pageNum = 1;
                Api.getSignPlatformArticleList(pageNum, 15, mHandler);
            } else {
                pageNum++;
                Api.getSignPlatformArticleList(pageNum, 15, mHandler);
            }
        }
    }

    @Override
    public void updateData() {
        super.updateData();
        //判断是否登录
        if (!AccountHelper.isLogin()) {
            // The null check skips the view work when updateData runs before the views are bound.
            if (null != ll_login) {
                ll_login.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.GONE);
            }
        } else {
            if (null != ll_login){
                ll_login.setVisibility(View.GONE);
                // The reload also needs the adapter; setting isRefreshing before requestData makes
                // the request start again at page 1 into the cleared list.
                if (null != mAdapter) {
                    swipeToLoadLayout.setVisibility(View.VISIBLE);

                    mErrorLayout.setErrorType(2);
                    isRefreshing = true;
                    mAdapter.clear();
                    requestData();
                }
            }
        }
    }

    @Override
    public void onItemClick(int position, long id) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so any result of 10001 reloads.
        if(10001 == resultCode){
           updateData();
        }
    }

    @OnClick(R.id.tv_login)
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_login://登录
                // Request code 0; onActivityResult reacts to the result code 10001, not this
                // value.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 0);
                break;
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<SunshineNews>> result) {
        List<SunshineNews> items = result.getData().getItems();
        if (isRefreshing && (items != null)) {
            mBean.getItems().clear();
            mBean.setItems(items);
            mAdapter.clear();
            mAdapter.addAll(mBean.getItems());
        } else {
            mAdapter.addAll(result.getData().getItems());
        }
        // The tip is shown only on a refresh that leaves rows in the list, never on load-more.
        if(isRefreshing && mAdapter.getCount() > 0){
            String tip = "";
            // getString needs an attached fragment; when it is detached the tip is shown empty.
            if(isAdded()){
                // A count of 0 shows refresh_no, and otherwise the count is formatted in, e.g. 3
                // new articles fills 3 into refresh_success_tip.
                if(count == 0){
                    tip = getString(R.string.refresh_no);
                }else{
                    tip = String.format(getResources().getString(R.string.refresh_success_tip), count);
                }
            }
            tv_tip.setText(tip);
            tv_tip.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(0,1500);
        }

        // A missing or short page ends paging, e.g. 9 items under 15 disables load-more.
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
        // count starts at the page size and drops by one for each item with an empty cid or a cid
        // already in the adapter, e.g. 15 returned with 2 empty and 10 already shown gives 3. The
        // comparison uses the adapter contents at the time this runs, and setListData clears them
        // on refresh, so the count reflects only new articles if this runs first.
        if(result.getData().getItems() != null){
            count = result.getData().getItems().size();
            if(isRefreshing){
                for (SunshineNews _new : result.getData().getItems()) {
                    if(TextUtils.isEmpty(_new.getCid())){
                        count --;
                    }else{
                        for (SunshineNews item : mAdapter.getItems()) {
                            if(item.getCid() != null && _new.getCid() != null && (_new.getCid().equals(item.getCid()))){
                                count --;
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected BaseRecyclerAdapter<SunshineNews> getRecyclerAdapter() {
        int mode = 0;
        return new RecommentAdapter(mContext, mode);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<SunshineNews>>>() {
        }.getType();
    }
}
