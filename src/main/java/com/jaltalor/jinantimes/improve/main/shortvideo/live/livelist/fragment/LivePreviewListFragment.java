/*
 * Shows a paged list of upcoming live broadcasts and lets a signed-in user subscribe to one from
 * its row. The base recycler fragment drives loading through requestData, which asks for 15 items
 * at pageNum, while onRequestSuccess overwrites pageNum with whatever the response carries in
 * data.pageNum, so the two methods share that counter and a refresh resets it to 1. A tap on a row
 * opens the detail screen; a tap on the subscribe button goes through subscribeLive, which posts
 * the subscription and, on a validated reply, bumps the bean's count and flag in place and redraws
 * the list.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.LivePreviewDetailActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter.LivePreviewAdapter;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LivePreviewItemBean;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：直播预告列表
 */
public class LivePreviewListFragment extends BaseGeneralRecyclerFragment<LivePreviewItemBean> implements LivePreviewAdapter.OnItemChildClickListener{
    /**
     * JSON keys read directly from the raw response body in onRequestSuccess, alongside the typed
     * parse done by the base class.
     */
    static final String PAGENUM = "pageNum";
    static final String DATA="data";
    /**
     * Page requested by the next non-refresh load; starts at 0 until a refresh sets it to 1 or a
     * response replaces it.
     */
    private int pageNum = 0;
    private BaseApplication.ReadState mReadState;

    public static LivePreviewListFragment newInstance() {
        LivePreviewListFragment fragment = new LivePreviewListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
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
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                1, R.drawable.shape_list_divider_4dp));

        // Read state fetched under the key "strategy_news_list" and kept for the fragment's
        // lifetime.
        mReadState = BaseApplication.getReadState("strategy_news_list");
        super.initData();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        return linearLayoutManager;
    }

    @Override
    public void onItemClick(int position, long id) {
        LivePreviewItemBean livePreviewItemBean = mAdapter.getItem(position);
        LivePreviewDetailActivity.show(mContext,livePreviewItemBean);
    }

    @Override
    public void onItemChildClick(int position, View parent, View view) {
        LivePreviewItemBean livePreviewItemBean = mAdapter.getItem(position);
        // Only the subscribe button reacts; the view is cast to Button because subscribeLive takes
        // that type.
        if (view.getId()==R.id.bt_subscribe)
            subscribeLive(livePreviewItemBean,(Button)view,position);
    }


    private void subscribeLive(final LivePreviewItemBean livePreviewItemBean,final Button btSubscribe,final int position){
        // A user who is not logged in is sent to the login screen and no request is made, so they
        // have to tap again after logging in.
        if(!AccountHelper.isLogin()){
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }else{
            DialogUtil.showProgressDialog(mContext);
            Api.subscribeLive(String.valueOf(livePreviewItemBean.getId()), new BaseHttpResponseCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogUtil.dismissDialog();
                    SimplexToast.showShort(mContext, "订阅失败");
                    // Makes the button clickable again after a network failure so the user can
                    // retry.
                    btSubscribe.setClickable(true);
                }

                @Override
                public void onSuccess(Call call, String string) {
                    DialogUtil.dismissDialog();
                    ResultBean resultBean = null;
                    try {
                        //解析
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        // Any parse exception is swallowed and leaves resultBean null, which skips
                        // the update below exactly like a rejected code.
                        resultBean = (ResultBean) AppOperator.createGson().fromJson(string, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (resultBean != null && HttpUtils.validate(mContext, resultBean.getCode())) {
                        // The bean clicked gets one more subscriber and is marked subscribed; its
                        // row is replaced if it still sits at the clicked position.
                        LivePreviewItemBean livePreviewItemBean_=livePreviewItemBean;
                        livePreviewItemBean_.setSubscribeCount(livePreviewItemBean_.getSubscribeCount()+1);
                        livePreviewItemBean_.setIsSubscribe(1);
                        if (position < mAdapter.getItemCount() && mAdapter.getItem(position) == livePreviewItemBean_) {
                            mAdapter.replaceItem(position,livePreviewItemBean_);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response) {
                    // Base handling of the error response runs first, then the progress dialog
                    // shown before the request is closed.
                    super.onError(call, response);
                    DialogUtil.dismissDialog();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void requestData() {
        if (isRefreshing) {
            // A refresh always restarts from page 1, whatever page the last response reported.
            pageNum = 1;
            Api.getForecastLiveList(pageNum, 15, mHandler);
        } else {
            Api.getForecastLiveList(pageNum, 15, mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<LivePreviewItemBean>> resultBean, String responseString) {
        super.onRequestSuccess(resultBean, responseString);
        try {
            JSONObject json = new JSONObject(responseString);
            JSONObject data = json.getJSONObject(DATA);
            // getString throws JSONException when data or pageNum is absent, and the catch below
            // then leaves pageNum at its previous value; an empty string is also ignored.
            String pageNum_str = data.getString(PAGENUM);
            if (!TextUtils.isEmpty(pageNum_str)) {
                pageNum = Integer.valueOf(pageNum_str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    protected BaseRecyclerAdapter<LivePreviewItemBean> getRecyclerAdapter() {
        LivePreviewAdapter livePreviewAdapter = new LivePreviewAdapter(mContext,0);
        livePreviewAdapter.setOnItemChildClickListener(this);
        return livePreviewAdapter;
    }

    @Override
    protected Type getType() {
        // Anonymous TypeToken subclass keeps the full generic type, so Gson can build the nested
        // PageBean and item beans instead of plain maps.
        return new TypeToken<ResultBean<PageBean<LivePreviewItemBean>>>(){}.getType();
    }

    @Override
    protected Class<LivePreviewItemBean> getCacheClass() {
        return LivePreviewItemBean.class;
    }

    @Override
    protected boolean isNeedSuccessTip() {
        return true;
    }
}
