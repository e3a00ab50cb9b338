package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.Member;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventMember;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.main.my.community.adapter.InfoCommunityMemberAdapter;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社团成员申请列表
 */
public class InfoCommunityApplyFragment extends BaseGeneralRecyclerFragment<Member> implements InfoCommunityMemberAdapter.OnViewClickListener{

    static final String DATA = "data";
    static final String PAGENUM = "pageNum";
    boolean isFrom;
    private Community community;
    private BaseApplication.ReadState mReadState;
    private int pageNum = 1;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @Override
    protected BaseRecyclerAdapter<Member> getRecyclerAdapter() {
        return new InfoCommunityMemberAdapter(mContext,
                0,false,true);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<Member>>>() {
        }.getType();
    }

    public static InfoCommunityApplyFragment newInstance(Context context, Community community) {
        InfoCommunityApplyFragment infoFragment = new InfoCommunityApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", community);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    public static InfoCommunityApplyFragment newInstance(Context context, Community community,boolean isFrom) {
        InfoCommunityApplyFragment infoFragment = new InfoCommunityApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", community);
        bundle.putBoolean("isFrom", isFrom);
        infoFragment.setArguments(bundle);
        return infoFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void initData() {
        super.initData();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.shape_list_divider_4dp));
        swipeToLoadLayout.setRefreshEnabled(false);
        ((InfoCommunityMemberAdapter)mAdapter).setOnItemClickListener(this);
        ((InfoCommunityMemberAdapter)mAdapter).setOnViewClickListener(this);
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
        MessageEvent event = new MessageEvent("community_scroll_type", "");
        // Type 2 marks this list as the sender; the activity list posts the same key with type 1.
        event.setType(2);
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
        // community must be present, because requestData reads its id and member_add events carry
        // it.
        community = (Community) bundle.getSerializable("bean");
        isFrom = bundle.getBoolean("isFrom",false);
    }

    //==============================================================================================
    //事件
    //==============================================================================================
    @Override
    public void onItemClick(int position, long id) {
        mAdapter.updateItem(position);
    }


    //==============================================================================================
    //网络请求
    //==============================================================================================
    @Override
    protected void requestData() {



        if (isRefreshing) {
            // A refresh restarts at page 1. Load-more sends the pageNum from the last successful
            // response. The page size is fixed at 15.
            pageNum = 1;
            //type "0" 加载更多 type "1" 下拉刷新
            Api.getCommunityDynamicApplyList(community.getId(), "1",
                    pageNum, 15, mHandler);
        } else {
            Api.getCommunityDynamicApplyList(community.getId(), "0",
                    pageNum, 15, mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<Member>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);

        // Only data.pageNum is read back. If it is missing, the JSONException is logged and the
        // current page is kept.
        try {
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

    @Override
    public void onDeleteClick(final Member member, final int position) {

        applyCommunityDel(member, position);

    }

    @Override
    public void onAdoptClick(Member member, int position) {

        // Approval is sent at once, while refusal below asks for confirmation first. Status "1"
        // approves and "2" refuses.
        applyCommunityApproval(member, position, "1");
    }

    @Override
    public void onRefuseClick(final Member member, final int position) {

        // Cancel has no listener, so only the confirm button sends the refusal.
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle(R.string.community_member_refuse);
        dialog.setLeftbtn(R.string.ensure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyCommunityApproval(member, position, "2");
                dialog.dismiss();
            }
        });
        dialog.setRightbtn(R.string.cancel, null);
        SingleDialogUtil.getInstance().show(dialog);

    }

    /**
     * Sends status for the member's user id. On success it posts member_num_update with type -1
     * for either status, and member_add with the member and community only for "1". It then stores
     * status on the member and redraws the row at position. The progress dialog is dismissed on
     * both success and network failure.
     */
    public void applyCommunityApproval(final Member member, final int position, final String status) {

        DialogUtil.showProgressDialog(getActivity());
        Api.applyCommunityApproval(member.getUserId(), status, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();

                // Stays null when the body does not parse, and then no toast is shown.
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only a code accepted by validate changes the list. Code "9001" shows nothing,
                // and any other parsed code toasts the server message.
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    MessageEvent messageEvent = new MessageEvent("member_num_update", "");
                    messageEvent.setType(-1);

                    if (status.equals("1")) {
                        MessageEventMember event = new MessageEventMember("member_add", "");
                        event.setMember(member);
                        event.setCommunity(community);
                        EventBus.getDefault().post(event);
                    }
                    EventBus.getDefault().post(messageEvent);
                    // position is the index captured at click time, so the row must still be at
                    // that index when the response arrives.
                    member.setStatus(status);
                    mAdapter.replaceItem(position, member);

                } else if (resultBean==null || !resultBean.getCode().equals("9001")){
                    if (resultBean != null)
                        SimplexToast.showShort(getActivity(), resultBean.getMsg() + "");
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(getActivity());
            }
        });
    }


    /**
     * Deletes the application for the member's user id. On success only the row at position is
     * refreshed through updateItem. Failures are handled the same way as in
     * applyCommunityApproval.
     */
    public void applyCommunityDel(final Member member, final int position) {

        DialogUtil.showProgressDialog(getActivity());
        Api.applyCommunityDel(member.getUserId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(getActivity());
            }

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

                // The same outcome rules as approval apply: a parse failure or code "9001" is
                // silent, and other codes toast the server message.
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {

                    mAdapter.updateItem(position);

                } else if (resultBean==null || !resultBean.getCode().equals("9001")){
                    if (resultBean != null)
                        SimplexToast.showShort(getActivity(), resultBean.getMsg() + "");
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(getActivity());
            }
        });
    }
}
