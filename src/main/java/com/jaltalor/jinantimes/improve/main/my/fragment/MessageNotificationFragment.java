/*
 * Shows a paged list of system notification messages and lets the user delete single entries. The
 * base recycler fragment drives loading through requestData, which passes the fragment's handler
 * to Api.getSysMsg. onRequestSuccess then posts a read-mark event and stores the page number
 * returned by the server in pageNum. The adapter reports delete taps back through onDelete, and
 * deleteSysMsg then calls the delete API and removes the item locally once the reply validates.
 */
package com.jaltalor.jinantimes.improve.main.my.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Strategy;
import com.jaltalor.jinantimes.bean.SysteamMsg;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.main.my.adapter.MessageNotificationAdapter;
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
 * @描述 系统通知
 */

public class MessageNotificationFragment extends BaseGeneralRecyclerFragment<SysteamMsg> implements MessageNotificationAdapter.ItemViewOnClick {


    /**
     * Keys used to pull data.pageNum out of the raw JSON reply.
     */
    static final String PAGENUM = "pageNum";
    static final String DATA = "data";
    /**
     * Holds the page number returned by the server, not one counted up locally; requestData sends
     * it unchanged on load-more.
     */
    int pageNum;


    @Override
    protected BaseRecyclerAdapter<SysteamMsg> getRecyclerAdapter() {
        return new MessageNotificationAdapter(mContext, 0);
    }

    public static MessageNotificationFragment newInstance(Context context, Strategy strategy) {
        MessageNotificationFragment fragment = new MessageNotificationFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public void initData() {
        super.initData();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                1,
                R.drawable.shape_list_divider_4dp));
        ((MessageNotificationAdapter) mAdapter).setItemViewOnClick(this);
    }


    @Override
    protected boolean isNeedCache() {
        // Caching is off, so each open fetches from the network.
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_notification;
    }

    @Override
    protected void requestData() {
        // A refresh resets to page 1 and sends flag "1"; a load-more sends flag "0" with whatever
        // page the last reply reported, e.g. a reply with pageNum "2" makes the next load-more
        // request page 2.
        if (isRefreshing) {
            pageNum = 1;
            Api.getSysMsg("1", pageNum, 15, mHandler);
        } else {
            Api.getSysMsg("0", pageNum, 15, mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<SysteamMsg>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);
        // Type 1 marks this event as coming from the system notification list, while the points
        // fragments post the same event with type 0.
        MessageEvent mMsgEvent = new MessageEvent(
                "mark_read_message", "");
        mMsgEvent.setType(1);
        EventBus.getDefault().post(mMsgEvent);

        try {
            JSONObject jsonObject = new JSONObject(result);
            // If data or pageNum is missing, getString throws JSONException, the catch logs it,
            // and pageNum keeps its old value.
            String pageNum = jsonObject.getJSONObject(DATA).getString(PAGENUM);
            if (!TextUtils.isEmpty(pageNum)) {
                this.pageNum = Integer.valueOf(pageNum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return super.getLayoutManager();
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<SysteamMsg>>>() {
        }.getType();
    }


    @Override
    public void onDelete(SysteamMsg id, int position) {
        deleteSysMsg(id,position);
    }

    /**
     * 删除系统消息
     */
    public void deleteSysMsg(final SysteamMsg mSteamMsg, final int mposition) {
        // The progress dialog shown here is dismissed in onFailure, onSuccess and onError.
        DialogUtil.showProgressDialog(getActivity());
        Api.deleteSysMsg(mSteamMsg.getId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onSuccess(Call call, String response) {
                DialogUtil.dismissDialog();
                // Starts as null so that a reply Gson cannot parse falls into the else branch and
                // shows nothing.
                ResultBean<String> stringResultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    stringResultBean = (ResultBean<String>) AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (stringResultBean != null && HttpUtils.validate(getActivity(), stringResultBean.getCode())) {
                    SimplexToast.showShort(getActivity(), R.string.delete_success);
                    // The item is removed by object rather than by mposition, so the local list
                    // stays right even if positions shifted since the tap.
                    mAdapter.removeItem(mSteamMsg);
                } else {
                    // Code "9001" returns with no toast from this method; any other failing code
                    // shows the server's message text.
                    if (stringResultBean != null && stringResultBean.getCode().equals("9001")) {
                        return;
                    } else if (stringResultBean != null) {
                        SimplexToast.showShort(getActivity(), stringResultBean.getMsg() + "");
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                // A non-success HTTP reply closes the dialog and shows the generic server-error
                // notice; no list change is made.
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(getActivity());
            }
        });
    }
}
