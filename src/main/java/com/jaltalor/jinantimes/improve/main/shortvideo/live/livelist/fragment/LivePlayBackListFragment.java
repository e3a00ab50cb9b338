/*
 * Shows a paged list of live items for playback, using the same list request as the live list with
 * pages of 15 items. Paging does not count locally: after each successful response,
 * onRequestSuccess reads data.pageNum from the raw JSON and stores it, and the next load-more asks
 * for that page. Both a row tap and a tap on a row's child view open LivePlaybackActivity.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.LivePlaybackActivity;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter.LivePlayBackAdapter;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LiveItemBean;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayBackListFragment extends BaseGeneralRecyclerFragment<LiveItemBean> implements LivePlayBackAdapter.OnItemChildClickListener{
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    static final String PAGENUM = "pageNum";
    static final String DATA = "data";
    /**
     * Holds the page to request next, taken from the server's pageNum; a refresh resets it to 1.
     */
    private int pageNum = 0;
    DividerItemDecoration dividerItemDecoration;

    public LivePlayBackListFragment() {
        // Required empty public constructor
    }

    public static LivePlayBackListFragment newInstance() {
        LivePlayBackListFragment fragment = new LivePlayBackListFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view_info;
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    public void initData() {
        // Unlike the live list, this divider is built from a drawable resource id rather than a
        // skin-resolved drawable.
        mRecyclerView.addItemDecoration(dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                R.drawable.shape_list_divider_4dp
        ));

        super.initData();
    }

    @Override
    public void checkoutSkin() {
        super.checkoutSkin();
        // There is nothing to replace if initData has not added the decoration yet.
        if(dividerItemDecoration!=null){
            mRecyclerView.removeItemDecoration(dividerItemDecoration);
            mRecyclerView.addItemDecoration(dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL,
                    R.drawable.shape_list_divider_4dp
            ));

        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        return linearLayoutManager;
    }
    @Override
    public void onItemClick(int position, long itemId) {
        LiveItemBean liveItemBean = mAdapter.getItem(position);
        LivePlaybackActivity.show(mContext,liveItemBean);
    }


    @Override
    protected void requestData() {
        ll_no_data.setVisibility(View.GONE);
        // A load-more sends pageNum unchanged, relying on the last response having stored the next
        // page. Example: a response with pageNum "3" makes the next load-more request page 3.
        if(isRefreshing) {
            pageNum = 1;
            Api.getLiveList(pageNum, 15, mHandler);
        } else {
            Api.getLiveList(pageNum, 15, mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<LiveItemBean>> resultBean, String result) {
        if (mAdapter.getItems().size() > 0) {
            mErrorLayout.setErrorType(4);
            ll_no_data.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(isNeedEmptyView()?3:4);
        }
        try {
            String pNum = new JSONObject(result).getJSONObject("data").getString(PAGENUM); //得到下一页的页数
            // An empty pageNum keeps the old value, so the next load-more asks for the same page
            // again.
            if (!TextUtils.isEmpty(pNum)) {
                pageNum = Integer.valueOf(pNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BaseRecyclerAdapter<LiveItemBean> getRecyclerAdapter() {
        LivePlayBackAdapter adapter =  new LivePlayBackAdapter(mContext, 0);
        // Registering this fragment makes taps on child views inside a row open playback, just as
        // a tap on the row does.
        adapter.setOnItemChildClickListener(this);
        return adapter;
    }
    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<LiveItemBean>>>(){}.getType();
    }
    @Override
    protected Class<LiveItemBean> getCacheClass() {
        return LiveItemBean.class;
    }

    @Override
    public void onItemChildClick(int position, View itemView, View childView) {
        LiveItemBean liveItemBean = mAdapter.getItem(position);
        LivePlaybackActivity.show(mContext,liveItemBean);
    }
}
