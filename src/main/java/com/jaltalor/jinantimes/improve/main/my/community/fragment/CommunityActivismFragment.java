/*
 * Shows a paged list of CommunityActivism items through the generic recycler base fragment, with
 * caching turned off. requestData asks for page 1 on a refresh and for the stored pageNum
 * otherwise, and onRequestSuccess reads the page number back from the raw JSON for the next load.
 * Tapping an item opens ActivismDetailActivity, and an edited item returned from it replaces the
 * row with the same id. Scroll callbacks from the base list are forwarded, tagged with this
 * class's name, to an optional listener from this package.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.CommunityActivism;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.base.fragment.BaseRecyclerViewFragment;
import com.jaltalor.jinantimes.improve.detail.activism.ActivismDetailActivity;
import com.jaltalor.jinantimes.improve.main.my.community.adapter.CommunityActivismAdapter;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区--动态列表
 */

public class CommunityActivismFragment extends BaseGeneralRecyclerFragment<CommunityActivism> implements BaseRecyclerViewFragment.ScrollStateChangedListener{

    /**
     * Page number for the next request; reset to 1 on refresh and overwritten by the data.pageNum
     * value of each successful response.
     */
    private int pageNum=1;
    static final String PAGENUM="pageNum";//当前页面信息
    static final String DATA="data";//当前页面内容

    private BaseApplication.ReadState mReadState;
    /**
     * Package-level listener that receives scroll events together with a source name; it is a
     * different type from the base fragment's ScrollStateChangedListener that this class
     * implements.
     */
    private com.jaltalor.jinantimes.improve.main.my.community.fragment.ScrollStateChangedListener mListener;//状态监听

    public static CommunityActivismFragment newInstance(Context context){
        CommunityActivismFragment fragment = new CommunityActivismFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected Class<CommunityActivism> getCacheClass() {
        return CommunityActivism.class;
    }
    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected BaseRecyclerAdapter<CommunityActivism> getRecyclerAdapter(){
        return new CommunityActivismAdapter(mContext,0);
    }
    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<CommunityActivism>>>(){}.getType();
    }
    @Override
    public void initData() {
        super.initData();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.shape_list_divider_4dp));
        mReadState = BaseApplication.getReadState("dynamic_news_list");
        // Registers itself as the base list's scroll listener only if none is set yet, so a
        // listener installed earlier is kept.
        if (getScrollStateChangedListener() == null) {
            setOnScrollStateChangedListener(this);
        }

        ((CommunityActivismAdapter)mAdapter).setOnItemClickListener(this);
    }
    @Override
    public void updateData() {
        super.updateData();
        // Refresh path: isRefreshing is set before the adapter is cleared and requestData runs, so
        // the request restarts from page 1.
        if(mAdapter != null) {
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setErrorType(2);
            isRefreshing=true;
            mAdapter.clear();
            requestData();
        }
    }
    @Override
    public void onItemClick(int position, long id) {
        // The detail screen receives the tapped item and a Community carrying only that item's
        // community id; request code 1 routes its result back to onActivityResult.
        Intent intent=new Intent(mContext, ActivismDetailActivity.class);
        intent.putExtra("bean",mAdapter.getItem(position));
        Community community=new Community();
        community.setId(mAdapter.getItem(position).getCommunityId());
        intent.putExtra("community",community);
        startActivityForResult(intent,1);
        mAdapter.updateItem(position);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request code 1 is handled, and the updated item is read from the
        // communityActivism extra.
        if(resultCode==1&&requestCode==1){
            if (data != null) {
                CommunityActivism bean=(CommunityActivism)data.getSerializableExtra("communityActivism");
                if(bean!=null){
                    // Linear search by id; if no row matches, i ends equal to the count and
                    // nothing is replaced.
                    int i=0;
                    for(;i<mAdapter.getCount();i++){
                        if(mAdapter.getItem(i).getId()==bean.getId()){
                            break;
                        }
                    }
                    if(i<mAdapter.getCount()){
                        if(mAdapter.getCount()>0){
                            mAdapter.replaceItem(i,bean);
                        }
                    }
                }
            }
        }
    }
    @Override
    protected void requestData() {
        // The first argument is "1" for a refresh and "0" for a load-more, and both ask for 15
        // items per page.
        if(isRefreshing){
            pageNum=1;
            Api.getCommunityActivismList("1", pageNum, 15, mHandler);
        }else{
            Api.getCommunityActivismList("0", pageNum, 15, mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<CommunityActivism>> responseResult, String responseString) {
        super.onRequestSuccess(responseResult, responseString);
        //赋值相关数据，用于加载更多使用
        try {
            // Expects a response shaped as data.pageNum. A missing key throws JSONException, which
            // is logged and leaves pageNum unchanged, and an empty value also leaves it unchanged.
            String  pageNumStr = new JSONObject(responseString).getJSONObject(DATA).getString(PAGENUM);
            if (!TextUtils.isEmpty(pageNumStr)) {
                pageNum = Integer.valueOf(pageNumStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //------------------滑动
    @Override
    public void onIdle() {
        // The class name is passed so the listener can tell which list produced the event.
        if (mListener != null) {
            mListener.onIdle(getClass().getName());
        }
    }

    @Override
    public void onScroll(int dy) {
        if (mListener != null) {
            mListener.onScroll(dy, getClass().getName());
        }
    }

    @Override
    public void onScroll(int dx, int dy) {

    }

    /**
     * Replaces any previous listener; passing null stops forwarding.
     */
    public void setListener(com.jaltalor.jinantimes.improve.main.my.community.fragment.ScrollStateChangedListener mListener) {
        this.mListener = mListener;
    }
}
