/*
 * Shows one community's dynamics in a paged list and keeps that list in step with events posted
 * elsewhere in the app. newInstance stores the community, the isFrom adapter switch and a flag,
 * and initBundle reads them back; flag 1 sets status to "1", which is sent with every list
 * request. requestData and onRequestSuccess share pageNum: a refresh resets it to 1, and each
 * successful response overwrites it with data.pageNum. initData registers with EventBus and
 * onDestroy unregisters. While registered, created dynamics are put at the top and new comments
 * raise a reply count; deleting goes through a confirm dialog and then a server call.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.content.Context;
import android.content.DialogInterface;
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
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.CommunityDynamic;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventComment;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventCommunityDynamic;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.detail.communityDynamic.CommunityDynamicDetailAcitvity;
import com.jaltalor.jinantimes.improve.main.my.community.adapter.InfoCommunityDynamicAdapter;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoDynamicFragment
        extends BaseGeneralRecyclerFragment<CommunityDynamic>
        implements InfoCommunityDynamicAdapter.OnListener {
    /**
     * Keys for reading data.pageNum from the raw response JSON in onRequestSuccess.
     */
    static final String DATA = "data";
    static final String PAGENUM = "pageNum";
    private BaseApplication.ReadState mReadState;
    private Community community;
    /**
     * Passed unchanged to the adapter constructor, so both the fragment and the adapter see the
     * value read in initBundle.
     */
    boolean isFrom;

    @Override
    protected BaseRecyclerAdapter<CommunityDynamic> getRecyclerAdapter() {
        // Fixed mode 0 is what this list always hands to the adapter.
        final int mode = 0;
        return new InfoCommunityDynamicAdapter(mContext, mode, isFrom);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<CommunityDynamic>>>() {
        }.getType();
    }

    /**
     * The values go into the argument Bundle under "bean", "isFrom" and "flag", so they are kept
     * when the fragment is recreated. initBundle must read them with the same keys.
     */
    public static InfoDynamicFragment newInstance(Context context,Community community,boolean isFrom , int flag) {
        InfoDynamicFragment infoDynamicFragment = new InfoDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", community);
        bundle.putBoolean("isFrom", isFrom);
        bundle.putInt("flag", flag);
        infoDynamicFragment.setArguments(bundle);
        return infoDynamicFragment;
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
        mReadState = BaseApplication.getReadState("dynamic_news_list");
        ((InfoCommunityDynamicAdapter) mAdapter).setOnListener(this);
        // Subscribes the two onMessageEvent handlers. This is paired with the unregister in
        // onDestroy, and events posted before initData are not received.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventCommunityDynamic mCommunityDynamic) {
        // Only the "community_dynamic_create" message is handled. A null dynamic or a missing
        // adapter is ignored.
        if ("community_dynamic_create".equals(mCommunityDynamic.getMessage())) {
            CommunityDynamic communityDynamic = mCommunityDynamic.getCommunityDynamic();
            if (mAdapter != null && communityDynamic != null) {
                // For an empty list, the error layout is set to type 4 and the swipe layout made
                // visible before the item is appended. Otherwise the item is inserted at index 0,
                // so the newest dynamic is first.
                if (mAdapter.getCount() <= 0) {
                    mErrorLayout.setErrorType(4);
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                    mAdapter.addItem(communityDynamic);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.addItem(0, communityDynamic);
                    mAdapter.notifyDataSetChanged();
                }
                // scrollToPositionWithOffset(0, 0) pins item 0 flush to the top. The cast holds
                // because getLayoutManager returns a LinearLayoutManager.
                mRecyclerView.scrollToPosition(0);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }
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

        // After each load completes, this posts the list's flag as a string (for example "1" for
        // the second tab) with type 0. Listeners can then tell which of the two lists finished.
        MessageEvent event = new MessageEvent("community_scroll_type" ,flag+"" );
        event.setType(0);
        EventBus.getDefault().post(event);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventComment mCommunityComment) {
        // The message text must match the posting side character for character, including its
        // spelling.
        if ("coumity_dynamic_comment".equals(mCommunityComment.getMessage())) {
            Comment comment = mCommunityComment.getComment();
            if (null != mAdapter) {
                // Finds the first item whose id equals the comment's dynamicId, adds one to its
                // reply count and stops. With no match, or a null comment, i ends equal to the
                // count and no update happens. For example, with three items and a match at index
                // 1, a count of 5 becomes 6 and only item 1 is redrawn.
                int i = 0;
                for (; i < mAdapter.getCount(); i++) {
                    if (null != comment && mAdapter.getItems().get(i).getId() == comment.getDynamicId()) {
                        mAdapter.getItems().get(i).setReplyCount(mAdapter.getItems().get(i).getReplyCount() + 1);
                        break;
                    }
                }
                if (i < mAdapter.getCount()) {
                    mAdapter.updateItem(i);
                }
            }
        }
    }

    @Override
    protected boolean isNeedCache() {
        // Turns off the base class's list cache, so each open loads from the server.
        return false;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        community = (Community) bundle.getSerializable("bean");
        isFrom = bundle.getBoolean("isFrom", false);
        // flag is also the index this list has in InfoDynamicManager's array (0 or 1). Only 1
        // changes status, and otherwise status keeps its default "0".
        flag = bundle.getInt("flag",0);
        if(flag==1){
            status = "1";
        }
    }
    @Override
    public void onItemClick(int position, long l) {
        // Opens the detail screen for the tapped dynamic, which is passed under "bean".
        CommunityDynamic communityDynamic = mAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), CommunityDynamicDetailAcitvity.class);
        intent.putExtra("bean", communityDynamic);
        startActivity(intent);
    }

    /**
     * Next page to request. It starts at 1 and is replaced by the server's value after each
     * successful load.
     */
    private int pageNum = 1;

    String status = "0";

    @Override
    protected void requestData() {
        // A refresh resets pageNum to 1 and sends "1"; loading more sends "0" with the current
        // pageNum. Both ask for 15 items and deliver the response to mHandler.
        if (isRefreshing) {
            pageNum = 1;
            Api.getCommunityDynamicList(community.getId(), "1",pageNum,status,15 ,mHandler);
        } else {
            Api.getCommunityDynamicList(community.getId(),"0",pageNum,status, 15, mHandler);
        }
    }

    @Override
    protected void onRequestSuccess(ResultBean<PageBean<CommunityDynamic>> resultBean, String result) {
        super.onRequestSuccess(resultBean, result);
        try {
            // Parses the raw text again because the page number is taken from data.pageNum. If the
            // key is missing, the JSONException is caught and pageNum stays as it was; an empty
            // string also leaves it unchanged.
            JSONObject jsonObject = new JSONObject(result);
            jsonObject = jsonObject.getJSONObject(DATA);
            String page = jsonObject.getString(PAGENUM);
            if (!TextUtils.isEmpty(page)) {
                pageNum = Integer.valueOf(page);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filled in and cleared by InfoDynamicFragment_ViewBinding.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;


    @Override
    public void onDelectClick(final CommunityDynamic dynamic, final int position) {
        // The left button only closes the dialog and the right button starts the delete. The
        // dialog is shown through the shared SingleDialogUtil instance.
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle(R.string.delete_community_dynamic);
        dialog.setLeftbtn(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setRightbtn(R.string.ensure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCommuntiyDynamic(dynamic, position);
            }
        });
        SingleDialogUtil.getInstance().show(dialog);
    }
    private int flag;
    /**
     * Shows a progress dialog, and each callback path dismisses it. A response that fails to parse
     * leaves resultBean null, so nothing else happens.
     */
    public void deleteCommuntiyDynamic( final CommunityDynamic dynamic,final int position) {
        DialogUtil.showProgressDialog(getActivity());
        Api.deleteCommuntiyDynamic(dynamic.getId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onSuccess(Call call, String response) {
               DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(response, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A valid code removes the item by object and switches the error layout to type 3
                // once the list is empty. Code "9001" is handled silently, and any other code
                // toasts the server's message.
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    mAdapter.removeItem(dynamic);
                    if (mAdapter.getCount() <= 0) {
                        mErrorLayout.setErrorType(3);
                    }
                    SimplexToast.showShort(getActivity(), R.string.delete_dynamic_success);
                } else if (resultBean != null && resultBean.getCode().equals("9001")) {

                } else if (null != resultBean) {
                    SimplexToast.showShort(getActivity(), "" + resultBean.getMsg());
                }
            }
            @Override
            public void onError(Call call, okhttp3.Response response) {
                // Runs the base class handling first, then clears the progress dialog and reports
                // a server error.
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(getActivity());
            }
        });
    }

}
