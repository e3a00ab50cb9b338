/*
 * Shows one community's members in a paged recycler with pull-to-refresh turned off, requesting 15
 * members per page and keeping the page number each response reports. EventBus links it to other
 * screens. A member_add event for the same community adds that member to the list, and a confirmed
 * delete posts member_delete once the server accepts it. Deleting starts from a bottom dialog,
 * then a network call whose progress dialog is closed on every outcome. The bus registration made
 * in initData is undone in onDestroy.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子详情成员列表
 */

public class InfoMemberFragment extends BaseGeneralRecyclerFragment<Member> implements InfoCommunityMemberAdapter.OnViewClickListener{
    @BindView(R.id.ll_no_data)LinearLayout ll_no_data;
    /**
     * Community whose members are listed; its id is sent with every page request and must match
     * the id on incoming member events.
     */
    private Community community;
    boolean isFrom;
    /**
     * JSON keys used to read the page number from the raw response body, found at data.pageNum.
     */
    static final String PAGENUM = "pageNum";
    static final String DATA = "data";
    private BaseApplication.ReadState mReadState;

    /**
     * 详情
     *
     * @param context
     * @param community
     * @param isFrom
     */
    public static InfoMemberFragment newInstance(Context context, Community community, boolean isFrom) {
        InfoMemberFragment listFragment = new InfoMemberFragment();
        // The keys bean and isFrom must match the ones initBundle reads back; if isFrom is absent
        // it falls back to false there.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", community);
        bundle.putBoolean("isFrom", isFrom);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * Runs on the main thread because it changes the adapter and layouts; events with no member or
     * community, or for a community with another id, are dropped by the check below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventMember event) {
        String message = event.getMessage();

        if ("member_add".equals(message)) {//添加成员

                Member member = event.getMember();
                Community community = event.getCommunity();

                if (mAdapter != null && member != null && community != null && this.community.getId() == community.getId()) {

                    // An empty list first has its list layout made visible and its error layout
                    // reset before the member is appended; otherwise the member is inserted at
                    // position 0 so it shows first.
                    if (mAdapter.getItemCount() <= 0) {
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                        mErrorLayout.setErrorType(4);
                        mAdapter.addItem(member);
                    }else{
                        mAdapter.addItem(0, member);
                    }
                }
        }
    }

    @Override
    protected BaseRecyclerAdapter<Member> getRecyclerAdapter() {
        return new InfoCommunityMemberAdapter(mContext, 0, true, isFrom);
    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full nested generic type, which erasure would
        // drop from a plain class literal, so Gson can build ResultBean<PageBean<Member>>.
        return new TypeToken<ResultBean<PageBean<Member>>>() {
        }.getType();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {
        super.initData();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1, R.drawable.shape_list_divider_4dp));
        //隐藏下拉
        swipeToLoadLayout.setRefreshEnabled(false);
        ((InfoCommunityMemberAdapter) mAdapter).setOnItemClickListener(this);
        ((InfoCommunityMemberAdapter) mAdapter).setOnViewClickListener(this);

        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // this fragment and keep delivering member events after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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

        //通知calenter，recyclerview加载完成
        MessageEvent message = new MessageEvent("community_scroll_type", "");
        message.setType(2);
        EventBus.getDefault().post(message);
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        community = (Community) bundle.getSerializable("bean");
        isFrom = bundle.getBoolean("isFrom", false);
    }

    @Override
    public void onItemClick(int position, long id) {

        // A tap only asks the adapter to rebind that row; nothing opens.
        mAdapter.updateItem(position);
    }
    /**
     * Page to request next; reset to 1 on refresh and overwritten from each successful response.
     */
    private int pageNum = 1;
    @Override
    protected void requestData() {
        // A refresh always asks for page 1 with flag "1"; a load-more sends flag "0" with whatever
        // page the last response reported. Both ask for 15 members and deliver the result through
        // mHandler.
        if(isRefreshing) {
            pageNum = 1;
            Api.getCommunityMemberList(community.getId(), "1", pageNum,15,mHandler);
        }else {
            Api.getCommunityMemberList(community.getId(), "0", pageNum,15,mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<Member>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);
        // If data or pageNum is missing, the JSONException is caught and logged and pageNum keeps
        // its old value, as it also does for an empty string. Example: a body whose data.pageNum
        // is "3" makes the next load-more request page 3.
        try {
            JSONObject jsonObject1 = new JSONObject(result);
            JSONObject jsonObject = jsonObject1.getJSONObject(DATA);
            String pageNum1 = jsonObject.getString(PAGENUM);

            if(!TextUtils.isEmpty(pageNum1)) {
                pageNum = Integer.valueOf(pageNum1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除
     * @param member
     * @param position
     */
    @Override
    public void onDeleteClick(Member member, int position) {
        // The request is only sent after the user confirms in the dialog.
        show(member);
    }

    /**
     * 同意申请人加入
     * @param member
     * @param position
     */
    @Override
    public void onAdoptClick(Member member, int position) {


    }

    /**
     * 拒绝申请人加入
     * @param member
     * @param position
     */
    @Override
    public void onRefuseClick(Member member, int position) {

    }
    public void show(Member member){
        // Bottom dialog: delete sends the request and then closes the dialog, cancel only closes
        // it.
        final Dialog dialog = new Dialog(getActivity(), R.style.delete_dialog);
        View root = getActivity().getLayoutInflater().inflate(R.layout.view_bottom_member, null,false);

        TextView tv_delete = root.findViewById(R.id.tv_delete);
        TextView tv_cancel =root.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                connmuityDeleteMember(member);

                dialog.dismiss();
            }
        });
        //设置对话框布局
        dialog.setContentView(root);
        dialog.show();
        //设置对话框宽度铺满，高度自适应
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;//设置在底部显示
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

    }
    public void connmuityDeleteMember(Member member){
        // The progress dialog opened here is closed first in each of onFailure, onSuccess and
        // onError, so it does not stay up once the call ends.
        DialogUtil.showProgressDialog(getActivity());
        Api.connmuityDeleteMember(member.getUserId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                // A parse failure is logged and leaves resultBean null, so none of the branches
                // below run.
                ResultBean<String> resultBean = null;
                Type type = new TypeToken<ResultBean<String>>() {
                }.getType();
                try {
                    resultBean =AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a code the server confirms leads to the broadcast, which carries the member
                // and this fragment's community, and to removing the item locally; if that empties
                // the list, the error layout gets type 3.
                if (resultBean != null
                        && HttpUtils.validate(getActivity(), resultBean.getCode())) {

                    //通知calenter，成员数量改变
                    MessageEventMember message = new MessageEventMember("member_delete", "");
                    message.setMember(member);
                    message.setCommunity(community);
                    EventBus.getDefault().post(message);

                    mAdapter.removeItem(member);
                    if(mAdapter.getCount() <= 0) {
                        mErrorLayout.setErrorType(3);
                    }
                    SimplexToast.showShort(getActivity(), R.string.delete_member_success);
                } else if(resultBean != null && resultBean.getCode().equals("9001")){

                }else if (resultBean != null) {
                    // Any other non-null result shows the server's message as a toast.
                    SimplexToast.showShort(getActivity(),""+resultBean.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response) {
                // The base handler runs before the progress dialog is closed and the server-error
                // notice is shown.
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(getActivity());
            }
        });
    }
}
