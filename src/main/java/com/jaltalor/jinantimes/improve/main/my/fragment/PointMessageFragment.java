/*
 * Shows the user's points history as a paged list and reports the points total to an optional
 * listener. Before the base class fills the list, setListDataBefore reads data.integralCount from
 * the raw reply and passes it on as a string. requestData counts pages locally: page 1 on refresh,
 * then one higher on each load-more. Each successful reply posts a read-mark event.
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
import com.jaltalor.jinantimes.improve.main.my.adapter.PointAdapter;
import com.jaltalor.jinantimes.improve.main.my.bean.PointBean;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 积分
 */

public class PointMessageFragment extends BaseGeneralRecyclerFragment<PointBean.PointItemBean> {

    private int pageNum = 0;
    static final String PAGENUM = "pageNum";
    static final String DATA = "data";
    /**
     * Optional receiver for the total points string; when null, the total is parsed but not
     * delivered.
     */
    private OnPointListence mOnPointListence;


    @Override
    protected BaseRecyclerAdapter<PointBean.PointItemBean> getRecyclerAdapter() {
        return new PointAdapter(mContext, 0);
    }

    public static PointMessageFragment newInstance(Context context) {
        PointMessageFragment fragment = new PointMessageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setListDataBefore(ResultBean<PageBean<PointBean.PointItemBean>> resultBean, String result) {
        super.setListDataBefore(resultBean, result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            // Despite the variable name, this holds the integralCount value; if it is missing, the
            // JSONException is logged and the listener is not called.
            String pageNum = jsonObject.getJSONObject(DATA).getString("integralCount");
            if (null != mOnPointListence) {
                mOnPointListence.setPoint(pageNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
        // Pull-to-refresh is turned off, so after the first load the user can only page forward.
        swipeToLoadLayout.setRefreshEnabled(false);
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
        // pageNum is not read back from the reply here, so paging relies on this counter alone,
        // e.g. first load page 1, then 2, 3 on later load-mores.
        super.requestData();
        if (isRefreshing) {
            pageNum = 1;
            Api.getPointsDataList("1", pageNum,15, mHandler);
        } else {
            pageNum++;
            Api.getPointsDataList("0", pageNum,15, mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<PointBean.PointItemBean>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);
        MessageEvent mMsgEvent = new MessageEvent(
                "mark_read_message", "");
        // Type 0 marks this event as coming from the points screens; the system notification list
        // uses type 1.
        mMsgEvent.setType(0);
        EventBus.getDefault().post(mMsgEvent);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return super.getLayoutManager();
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<PointBean.PointItemBean>>>() {
        }.getType();
    }


    public void setOnPointListence(OnPointListence mOnPointListence) {
        this.mOnPointListence = mOnPointListence;
    }

    public interface OnPointListence {
        void setPoint(String string);
    }
}
