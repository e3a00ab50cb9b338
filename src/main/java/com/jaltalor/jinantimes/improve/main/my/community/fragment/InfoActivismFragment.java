/*
 * Shows a paged list of activity posts for one community. newInstance stores the community in the
 * arguments, and initBundle reads it back. requestData then asks Api for 15 items per page by
 * community id. onRequestSuccess takes the page number from the raw JSON and uses it for the next
 * load-more request. Tapping a row opens ActivismDetailActivity with request code 1. An edited
 * item sent back from there replaces the row with the same id. Each completed load posts a
 * MessageEvent on EventBus.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.CommunityActivism;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.detail.activism.ActivismDetailActivity;
import com.jaltalor.jinantimes.improve.main.my.community.adapter.CommunityActivismAdapter;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社团动态
 */
public class InfoActivismFragment extends BaseGeneralRecyclerFragment<CommunityActivism> {

    static final String DATA = "data";
    static final String PAGENUM = "pageNum";
    /**
     * This is false unless the three-argument newInstance was used with true.
     */
    boolean isFrom;
    private Community community;
    private BaseApplication.ReadState mReadState;
    /**
     * Starts at 1 and is reset to 1 on refresh. Otherwise it holds whatever page number the last
     * response reported.
     */
    private int pageNum = 1;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    protected BaseRecyclerAdapter<CommunityActivism> getRecyclerAdapter() {
        return new CommunityActivismAdapter(mContext, 0);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can parse the
        // response into the ResultBean that onRequestSuccess receives.
        return new TypeToken<ResultBean<PageBean<CommunityActivism>>>() {
        }.getType();
    }

    /**
     * The community goes under "bean" and no "isFrom" is stored, so initBundle falls back to
     * false.
     */
    public static InfoActivismFragment newInstance(Context context, Community community) {
        InfoActivismFragment infoFragment = new InfoActivismFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", community);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    public static InfoActivismFragment newInstance(Context context, Community community, boolean isFrom) {
        InfoActivismFragment infoFragment = new InfoActivismFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", community);
        bundle.putBoolean("isFrom", isFrom);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    @Override
    public void initData() {
        super.initData();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.shape_list_divider_4dp));
        // The pull-to-refresh gesture is turned off, but loading more still goes through
        // requestData.
        swipeToLoadLayout.setRefreshEnabled(false);
        ((CommunityActivismAdapter)mAdapter).setOnItemClickListener(this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        return linearLayoutManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view_info;
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        // Tells EventBus subscribers, under the "community_scroll_type" key with type 1, that a
        // load has finished.
        MessageEvent event = new MessageEvent("community_scroll_type", "");
        event.setType(1);
        EventBus.getDefault().post(event);
    }

    //==============================================================================================
    //缓存
    //==============================================================================================
    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // requestData calls community.getId() without a check, so a missing "bean" argument throws
        // a NullPointerException on the first load.
        community = (Community) bundle.getSerializable("bean");
        isFrom = bundle.getBoolean("isFrom",false);
    }

    //==============================================================================================
    //事件
    //==============================================================================================


    @Override
    public void onItemClick(int position, long id) {
        // Request code 1 here has to match the check in onActivityResult, or edits made in the
        // detail screen are ignored.
        Intent intent  = new Intent(mContext, ActivismDetailActivity.class);
        intent.putExtra("bean",mAdapter.getItem(position));
        intent.putExtra("community",community);
        startActivityForResult(intent, 1);
        mAdapter.updateItem(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only acts when both resultCode and requestCode are 1. The updated item comes back under
        // "communityActivism".
        if (resultCode == 1) {
            if (requestCode == 1 && data != null) {

                CommunityActivism bean = (CommunityActivism) data.getSerializableExtra("communityActivism");

                if (bean != null) {
                    // Linear search by id, where i ends at getCount() if nothing matches. For
                    // example, with rows of id 5, 7 and 9, a bean with id 7 stops at i = 1 and
                    // replaces that row, while id 8 runs to i = 3 and changes nothing.
                    int i = 0;
                    for (; i < mAdapter.getCount(); i++) {
                        if (mAdapter.getItem(i).getId() == bean.getId()) {
                            break;
                        }
                    }

                    if ((i < mAdapter.getCount()) && (mAdapter.getCount() > 0)) {
                        mAdapter.replaceItem(i, bean);
                    }
                }
            }
        }

    }

    //==============================================================================================
    //网络请求
    //==============================================================================================
    @Override
    protected void requestData() {

        // The empty-state view is hidden before every request, whether it is a refresh or a
        // load-more.
        ll_no_data.setVisibility(View.GONE);

        // Type "1" with page 1 is sent for a refresh. Type "0" with the stored pageNum is sent for
        // a load-more.
        if (isRefreshing) {
            pageNum = 1;
            //type "0" 加载更多 type "1" 下拉刷新
            Api.getCommunityInfoActivismList(community.getId(), "1",
                    pageNum, 15, mHandler);
        } else {
            Api.getCommunityInfoActivismList(community.getId(), "0",
                    pageNum, 15, mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<CommunityActivism>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);
        try {
            // The raw result is parsed again only to read data.pageNum, and the next load-more
            // uses the server's value as it is. For example, "2" makes the next request ask for
            // page 2. A missing key throws JSONException, which is printed, and pageNum stays
            // unchanged. A non-numeric value throws NumberFormatException, which this catch does
            // not handle.
            JSONObject jsonObject = new JSONObject(result);
            JSONObject jo = jsonObject.getJSONObject("data");
            String pageNumStr = jo.getString("pageNum");
            if (!TextUtils.isEmpty(pageNumStr)){
                pageNum=Integer.valueOf(pageNumStr);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
