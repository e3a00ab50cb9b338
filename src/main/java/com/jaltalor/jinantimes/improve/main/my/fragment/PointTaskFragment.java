/*
 * Shows the list of point tasks in one request, with refresh and load-more both off. Once the base
 * class has filled the list, setListData appends one fixed type-1 entry carrying a notice that a
 * points reward scheme is coming. A successful reply also posts the same type-0 read-mark event as
 * the points history list. The layout is shared with PointMessageFragment.
 */
package com.jaltalor.jinantimes.improve.main.my.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.main.my.adapter.PointTaskAdapter;
import com.jaltalor.jinantimes.improve.main.my.bean.PointTaskBean;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 积分任务
 */

public class PointTaskFragment extends BaseGeneralRecyclerFragment<PointTaskBean> {

    /**
     * These paging fields are not used by requestData, which fetches the whole task list in one
     * call.
     */
    private int pageNum = 0;
    static final String PAGENUM = "pageNum";
    static final String DATA = "data";



    @Override
    protected BaseRecyclerAdapter<PointTaskBean> getRecyclerAdapter() {
        return new PointTaskAdapter(mContext, 0);
    }

    public static PointTaskFragment newInstance(Context context) {
        PointTaskFragment fragment = new PointTaskFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setListData(ResultBean<PageBean<PointTaskBean>> resultBean) {
        super.setListData(resultBean);

        // The notice entry is built locally and added after the base class fills the list, so it
        // sits after the server's tasks; type 1 lets the adapter tell it apart from real tasks.
        PointTaskBean mPointTaskBean = new PointTaskBean();
        mPointTaskBean.setType(1);
        mPointTaskBean.setDescription("正在加紧上线积分奖励机制，敬请期待！");
        mAdapter.getItems().add(mPointTaskBean);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    protected boolean isNeedEmptyView() {
        return super.isNeedEmptyView();
    }

    @Override
    public void initData() {
        super.initData();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                1,
                R.drawable.shape_list_divider));
        // With both gestures off, the list changes only through requestData calls made by the base
        // class.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }


    @Override
    protected boolean isNeedCache() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_point;
    }

    @Override
    protected void requestData() {
        super.requestData();
        Api.getPointsTaskList(mHandler);
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<PointTaskBean>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);
        MessageEvent mMsgEvent = new MessageEvent(
                "mark_read_message", "");
        // Type 0 matches PointMessageFragment, so both points screens mark messages read in the
        // same way.
        mMsgEvent.setType(0);
        EventBus.getDefault().post(mMsgEvent);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return super.getLayoutManager();
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<PointTaskBean>>>() {
        }.getType();
    }
}
