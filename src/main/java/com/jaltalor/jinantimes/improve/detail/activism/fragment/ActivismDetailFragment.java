/*
 * Shows one community activity as a recycler list: a header row at index 0, a title row at index
 * 1, then either paged comments or a single status row at index 2. It also shows one action button
 * whose label and click action come from the user type and the activity's button type. initData
 * builds the fixed rows, then requests the activity detail and the first comment page; the detail
 * response replaces both beans and the shield flag and redraws the button and header. Join, leave
 * and sign-up calls update the beans and redraw directly or through EventBus events, which the
 * handlers also forward to ActivismDetailActivity.
 */
package com.jaltalor.jinantimes.improve.detail.activism.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.CommunityActivism;
import com.jaltalor.jinantimes.bean.CommunityCommentHead;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventCommunity;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventCommunityActivism;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.detail.activism.ActivismDetailActivity;
import com.jaltalor.jinantimes.improve.detail.activism.activity.ActivismDetailCommentActivity;
import com.jaltalor.jinantimes.improve.detail.activism.adapter.ActivismDetailActivityAdapter;
import com.jaltalor.jinantimes.improve.detail.dynamic.DynamicDetailAdapter;
import com.jaltalor.jinantimes.improve.detail.video.decoration.VideoInfoItemHeaderDecoration;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.jaltalor.jinantimes.improve.widget.EditCustomDialog;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.jaltalor.jinantimes.utils.CustomDialog;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SingleDialogUtil;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the detail list and also receives the adapter's join, leave and status-row clicks through
 * OnViewClickListener, which initData registers on the adapter.
 */
public class ActivismDetailFragment extends BaseGeneralRecyclerFragment<Comment>
        implements ActivismDetailActivityAdapter.OnViewClickListener {

    /**
     * Community the activity belongs to; read from the arguments, replaced by the detail response
     * when that part parses, and handed to the host activity through setCommunity after each
     * change.
     */
    Community community ;
    /**
     * Activity shown here; its button type drives setData, and its id keys every activity request
     * and is matched against incoming activity events.
     */
    CommunityActivism communityActivism;
    /**
     * Copied into the header row by setRecyclerViewHead.
     */
    boolean isFrom;
    /**
     * Page sent with the comment request; reset to 1 on refresh and then overwritten with the
     * pageNum value the server returns inside data.
     */
    private int pageNum = 1;
    /**
     * Request codes for the login screen: ADD_COMMUNITY retries joinCommunity and JOIN_ACTIVISM
     * retries getCommunityDetailJoin in onActivityResult. ADD_COMMUNITY has the same value as the
     * comment screen's request code 1, so onActivityResult tells those two apart by result code.
     */
    static final int ADD_COMMUNITY = 1;
    static final int JOIN_ACTIVISM = 2;

    /**
     * True while the next comment response should be treated as a first page: requestData then
     * sends page 1 with op "1", and the callbacks may show a status row. Cleared by a successful
     * refresh response and by every removeErrorView call.
     */
    boolean isRefreshing = true ;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout ;
    @BindView(R.id.tv_btn)
    TextView tv_btn ;

    /**
     * Shield flag from the detail response. Every action button checks it first: null, empty or
     * "1" only shows the community_shield toast, so no button action runs before the detail
     * response has set it.
     */
    String isShired ;
    float y = 0f ;



    /**
     * JSON key read from the data object of each comment response to update pageNum.
     */
    static final String PAGENUM = "pageNum";
    static final String DATA = "data";
    public ActivismDetailFragment() {
    }

    /**
     * 获取实例对象
     *
     * @param context
     * @param community
     * @return
     */
    public static ActivismDetailFragment newInstance(Context context, Community community , CommunityActivism communityActivism)
    {
        ActivismDetailFragment fragment = new ActivismDetailFragment();
        Bundle bundle = new Bundle();
        // Keys must match the ones read in initBundle; putSerializable requires both beans to be
        // Serializable.
        bundle.putSerializable("bean", community);
        bundle.putSerializable("communityActivism",communityActivism);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Both beans must be present: setData, requestData, the detail request and the event
        // handlers dereference them without null checks.
        community = (Community) (bundle.getSerializable("bean"));
        communityActivism = (CommunityActivism) (bundle.getSerializable("communityActivism"));

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activism_detail;
    }

    @Override
    public void initData() {
        mBean = new PageBean<>();
        /**
         * 设置适配器
         */
        mAdapter = getRecyclerAdapter();
        mRecyclerView.setLayoutManager(getLayoutManager());
        mAdapter.setState(5, false);
        mRecyclerView.setAdapter(mAdapter);
        // The fragment itself handles item clicks, status-layout clicks and the swipe layout's
        // refresh and load-more callbacks.
        mAdapter.setOnItemClickListener(this);
        mErrorLayout.setOnLayoutClickListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        /**
         * 设置分割线
         */
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(getActivity(), 1, R.drawable.shape_list_divider_4dp));

        mRecyclerView.addItemDecoration(new VideoInfoItemHeaderDecoration(getActivity(), mAdapter.getItems()));
        // Pull-to-refresh and load-more start disabled; load-more is switched on only when
        // removeErrorView actually removes a status row, and the error paths switch both off
        // again.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Order matters: setData needs the beans from initBundle, and setRecyclerViewHead must add
        // the header and title rows before addErrorView, which does nothing while the list holds
        // fewer than two items.
        initEditHeight();
        setData();
        setRecyclerViewHead();

        // Inserts a status row of type 2 at index 2 before the first comment page is requested;
        // onErrorClick uses the same type when retrying.
        addErrorView(2);
        // The detail and first comment requests run independently and either may return first; the
        // detail response re-runs setData and setRecyclerViewHead with the fresh beans.
        getCommunityAcitvismDetail();
        onRefresh();


        ((ActivismDetailActivityAdapter)mAdapter).setOnViewClickListener(this);
        // Registered last, after the views are bound; onDestroy unregisters so events stop
        // reaching the fragment once it is destroyed.
        EventBus.getDefault().register(this);



    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Applies a community status change whose id matches this community: copies status and isDel,
     * rebuilds the header row at index 0, then passes both beans to the host activity and calls
     * its setResult. getCommunityOut and joinCommunity post this event after changing the fields,
     * so this header rebuild is how their result reaches the list. ThreadMode.MAIN delivers it on
     * the main thread, so touching views here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventCommunity event) {
        if ("community_type_update".equals(event.getMessage())) {
            Community communitys = event.getCommunity();
            // Ids are compared with ==, and events for other communities are ignored.
            if (communitys!=null&&communitys.getId()==community.getId()) {
                community.setStatus(communitys.getStatus());
                community.setIsDel(communitys.getIsDel());
                setRecyclerViewHead();
                if(getActivity() instanceof ActivismDetailActivity) {
                    ((ActivismDetailActivity) getActivity()).setCommunity(community);
                    ((ActivismDetailActivity) getActivity()).setCommunityActivism(communityActivism);
                    ((ActivismDetailActivity) getActivity()).setResult();
                }
            }
        }
    }


    /**
     * Applies a button-type change for the activity with the same id and redraws the button
     * through setData. cancelConnmuityDetail posts this with button type "2"; no branch of setData
     * matches "2", so the button is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventCommunityActivism event) {
        if ("community_info_type_update".equals(event.getMessage())) {
            CommunityActivism bean = event.getCommunityActivism();
            if (bean!=null&&bean.getId()==communityActivism.getId()) {
                communityActivism.setButtonType(bean.getButtonType());
                setData();
                if(getActivity() instanceof ActivismDetailActivity) {
                    ((ActivismDetailActivity) getActivity()).setCommunity(community);
                    ((ActivismDetailActivity) getActivity()).setCommunityActivism(communityActivism);
                    ((ActivismDetailActivity) getActivity()).setResult();
                }
            }
        }
    }







    /**
     * Returns false so the base fragment is told not to use its cache for this list.
     */
    @Override
    protected boolean isNeedCache() {
        return false;
    }

    /**
     * One third of the screen height in pixels, for example 1920 px gives 640.0; set by
     * initEditHeight during initData.
     */
    float keyHeight ;
    public void initEditHeight(){
        DisplayMetrics dm = new DisplayMetrics();  //取得窗口属性
        // Fills dm with the default display's metrics; needs an attached activity, since
        // getActivity is dereferenced.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        keyHeight = dm.heightPixels/3f ;
    }


    /**
     * Keeps index 0 as the header row built from the current beans. On the first call the list is
     * empty, so it adds the header and a title row, giving the two fixed rows that addErrorView
     * and the comment callbacks count on. Later calls only replace index 0 and leave the title and
     * comments in place.
     */
    public void setRecyclerViewHead(){
        CommunityCommentHead dynamicCommentHead = new CommunityCommentHead();
        dynamicCommentHead.setCommunityActivism(communityActivism);
        dynamicCommentHead.setCommunity(community);
        dynamicCommentHead.setFrom(isFrom);
        dynamicCommentHead.setViewType("head");
        if(mAdapter.getItems().size()<=0){
            mAdapter.addItem(dynamicCommentHead);
            Comment comment = new Comment();
            comment.setTitleType("0");
            comment.setViewType("title");
            mAdapter.addItem(comment);
        }else{
            mAdapter.replaceItem(0,dynamicCommentHead);
        }

    }


    /**
     * Puts a status row with the given error type at index 2, just below the title. If index 2
     * already holds a status row it is replaced, so at most one is shown; otherwise the row is
     * inserted, and with header, title and two comments (size 4) the comments move to indexes 3
     * and 4. Does nothing until the header and title rows exist.
     */
    public void addErrorView(int type){
        if(mAdapter.getItems().size()>1) {
            // Comment rows may have a null view type, hence the null check before equals.
            if(mAdapter.getItems().size()>2&&mAdapter.getItems().get(2).getViewType()!=null&&mAdapter.getItems().get(2).getViewType().equals(DynamicDetailAdapter.ERROR)) {
                Comment comment = new Comment();
                comment.setTitleType("0");
                comment.setViewType(DynamicDetailAdapter.ERROR);
                comment.setErrorType(type);
                mAdapter.replaceItem(2, comment);
            }else{
                Comment comment = new Comment();
                comment.setTitleType("0");
                comment.setViewType(DynamicDetailAdapter.ERROR);
                comment.setErrorType(type);
                mAdapter.addItem(2, comment);
            }
        }
    }
    /**
     * Drops the status row at index 2 if there is one and then enables load-more. It clears
     * isRefreshing even when nothing is removed, so the next requestData asks for the stored
     * pageNum with op "0".
     */
    public void removeErrorView(){
        isRefreshing = false ;
        if(mAdapter.getItems().size()>1) {
            // TextUtils.isEmpty covers a null view type before equals is called.
            if(mAdapter.getItems().size()>2&&!TextUtils.isEmpty(mAdapter.getItems().get(2).getViewType())&&mAdapter.getItems().get(2).getViewType().equals(DynamicDetailAdapter.ERROR)){
                mAdapter.removeItem(2);
                swipeToLoadLayout.setLoadMoreEnabled(true);
            }
        }
    }


    /**
     * Called from initData and registered as the swipe layout's refresh listener; it marks the
     * next response as a first page before requesting.
     */
    @Override
    public void onRefresh() {
        isRefreshing = true ;
        requestData();
    }

    /**
     * Refresh sends page 1 with op "1"; otherwise (load-more) it sends the current pageNum with op
     * "0". The page size is 15 in both cases, and the success callback compares against it to
     * detect the last page.
     */
    @Override
    protected void requestData() {
        if(isRefreshing){
            pageNum = 1 ;
            getCommunityInfoCommentList(communityActivism.getId(),"1",pageNum,15);
        }else{
            getCommunityInfoCommentList(communityActivism.getId(),"0",pageNum,15);
        }

    }


    /**
     * Asks for a reason before cancelling the activity: the left ensure button passes the typed
     * text to cancelConnmuityDetail, and the right button only closes the dialog.
     */
    public void showCannelActivism(){
        EditCustomDialog customDialog = new EditCustomDialog(getActivity());
        customDialog.setTitle(getString(R.string.ensue_cannel_activism));
        customDialog.setMessage(getString(R.string.input_reason));
        customDialog.setLeftbtn(getString(R.string.ensure), new EditCustomDialog.OnClickListener() {
            @Override
            public void click(String message) {
                cancelConnmuityDetail(communityActivism.getId(), message);
            }
        });
        customDialog.setRightbtn(getString(R.string.cancel), null);
        SingleDialogUtil.getInstance().show(customDialog);
    }

    /**
     * Chooses the action button from the community user type and the activity button type. With
     * user type "0", button type "0" shows cannel_activism (reason dialog) and "1" shows
     * i_also_comment_on_it. With any other user type, "0" shows add_activism (login, then
     * sign-up), "1" the comment action and "3" cannel_sign_up. Every other combination, and a null
     * user type, hides the button. Listeners are replaced on each call, so calling this after any
     * bean change keeps the label and action in step.
     */
    public void setData() {


        if(community.getUserType()!=null){
            if (community.getUserType().equals("0")){
                if(communityActivism.getButtonType()!=null&&communityActivism.getButtonType().equals("0")){
                    tv_btn.setVisibility(View.VISIBLE);
                    tv_btn.setText(R.string.cannel_activism);
                    tv_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty, null or "1" isShired blocks the action with the shield
                            // toast; this also covers the time before the detail response sets it.
                            if(TextUtils.isEmpty(isShired)||isShired.equals("1")) {
                                SimplexToast.showShort(mContext, R.string.community_shield);
                            }else{
                                    showCannelActivism();
                            }
                        }
                    });
                }else if(communityActivism.getButtonType()!=null&&communityActivism.getButtonType().equals("1")){
                    tv_btn.setVisibility(View.VISIBLE);
                    tv_btn.setText(R.string.i_also_comment_on_it);
                    tv_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(isShired)||isShired.equals("1")) {
                                SimplexToast.showShort(mContext, R.string.community_shield);
                            }else{
                                Intent intent = new Intent(getContext(), ActivismDetailCommentActivity.class);
                                intent.putExtra("bean", communityActivism);
                                // Request code 1 together with result code 1 makes
                                // onActivityResult insert the returned comment at index 2.
                                startActivityForResult(intent, 1);
                            }
                        }
                    });
                }else{
                    tv_btn.setVisibility(View.GONE);

                }
            }else{
                if(communityActivism.getButtonType()!=null&&communityActivism.getButtonType().equals("0")){
                    tv_btn.setVisibility(View.VISIBLE);
                    tv_btn.setText(R.string.add_activism);
                    tv_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(isShired)||isShired.equals("1")) {
                                SimplexToast.showShort(mContext, R.string.community_shield);
                            }else{
                                    if (!AccountHelper.isLogin()) {
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        // On return from login onActivityResult calls
                                        // getCommunityDetailJoin for this request code.
                                        startActivityForResult(intent, JOIN_ACTIVISM);
                                    } else {
                                        getCommunityDetailJoin(communityActivism.getId());
                                    }

                            }
                        }
                    });



                }else if(communityActivism.getButtonType()!=null&&communityActivism.getButtonType().equals("1")){
                    tv_btn.setVisibility(View.VISIBLE);
                    tv_btn.setText(R.string.i_also_comment_on_it);
                    tv_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(isShired)||isShired.equals("1")) {
                                SimplexToast.showShort(mContext, R.string.community_shield);
                            }else{
                                Intent intent = new Intent(getContext(), ActivismDetailCommentActivity.class);
                                intent.putExtra("bean", communityActivism);
                                // Same request code as the other comment branch, so both end in
                                // the same onActivityResult path.
                                startActivityForResult(intent, 1);
                            }
                        }
                    });
                }else if(communityActivism.getButtonType()!=null&&communityActivism.getButtonType().equals("3")){
                    tv_btn.setVisibility(View.VISIBLE);
                    tv_btn.setText(R.string.cannel_sign_up);
                    tv_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(TextUtils.isEmpty(isShired)||isShired.equals("1")) {
                                SimplexToast.showShort(mContext, R.string.community_shield);
                            }else{
                                // Cancels the sign-up directly with no confirmation dialog;
                                // success sets button type "0" and redraws.
                                getCommunityDetailCancelJoin(communityActivism.getId());
                            }
                        }
                    });
                }else{
                    tv_btn.setVisibility(View.GONE);
                }
            }
        }else{
            tv_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the activity detail under a progress dialog and refreshes both beans, the shield flag,
     * the button and the header. The response is parsed twice, once for data.activityInfo and
     * isShired and once for data.communityInfo, each in its own try, so a failure in one part
     * still lets the other bean update. A bean is replaced only when its part parsed; otherwise
     * the previous one stays.
     */
    public void getCommunityAcitvismDetail(){
        DialogUtil.showProgressDialog(getActivity());
        Api.getCommunityAcitvismDetail(communityActivism.getId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(getActivity());

            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                CommunityActivism resultBean = null;
                String code = "";
                String msg = "";
                // Reset to "0" before parsing, so if activityInfo or isShired cannot be read the
                // buttons stay usable instead of showing the shield toast.
                isShired = "0";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                    msg = jsonObject.getString("msg");
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Reads the activityInfo text and decodes it with Gson into CommunityActivism;
                    // a missing key throws into the catch below.
                    String tj = data.getString("activityInfo");
                    Type type = new TypeToken<CommunityActivism>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(tj, type);
                    isShired = data.getString("isShired");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Community resultBeanDynamic = null;

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.getString("code");
                    String df = jsonObject.getJSONObject("data").getString("communityInfo");
                    Type type = new TypeToken<Community>() {
                    }.getType();
                    resultBeanDynamic = AppOperator.createGson().fromJson(df, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // code comes from the second parse if it got that far, otherwise from the first;
                // both read the same field.
                if (HttpUtils.validate(getActivity(), code)) {
                    if (resultBean != null) {
                        communityActivism = resultBean;
                    }
                    if (resultBeanDynamic != null) {
                        community = resultBeanDynamic;
                    }
                    if(getActivity() instanceof ActivismDetailActivity) {
                        ((ActivismDetailActivity) getActivity()).setCommunity(community);
                        ((ActivismDetailActivity) getActivity()).setCommunityActivism(communityActivism);
                    }
                    ((ActivismDetailActivityAdapter)mAdapter).setIsShired(isShired);
                    setData();
                    setRecyclerViewHead();
                } else {
                    // Code 9001 produces no message; any other rejected code shows the server's
                    // msg.
                    if (code.equals("9001")) {

                    } else {
                        if (msg != null) {
                            SimplexToast.showShort(getActivity(), "" + msg);
                        }
                    }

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
     * Loads one page of comments and merges it into the list, and stops the swipe spinners on
     * every outcome. A status row is shown only for a refresh while the list has no comments: a
     * network failure shows type 7, an empty first page type 3, and code 9001, other rejected
     * codes or a server error type 1. After a status row is shown, refresh and load-more are
     * disabled.
     */
    public void getCommunityInfoCommentList(long id,String op,int page,int pageSize){
        Api.getCommunityInfoCommentList(id,op,page,pageSize, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The list has no comments when its size is at most 2, or exactly 3 with a status
                // row at index 2; only then may a failed refresh show a status row. A failed
                // load-more keeps the comments already shown.
                if(isRefreshing&&(mAdapter.getItems().size()<=2||(mAdapter.getItems().size()==3&&!TextUtils.isEmpty(mAdapter.getItems().get(2).getViewType())&&mAdapter.getItems().get(2).getViewType().equals(DynamicDetailAdapter.ERROR)))){
                    addErrorView(7);
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                HttpUtils.networkAnomaly(getActivity());
            }

            @Override
            public void onSuccess(Call call, String result) {
                ResultBean<PageBean<Comment>> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<PageBean<Comment>>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);

                    // Only the first response after a refresh decides status rows; load-more
                    // responses skip this block.
                    if(isRefreshing){
                        isRefreshing = false ;
                        // If comments are already listed (more than 2 rows and not just one status
                        // row), the refresh only clears status state; otherwise the new page
                        // decides between the empty-list row (type 3) and removing the pending
                        // row.
                        if(mAdapter.getItems().size()>2&&(mAdapter.getItems().size()!=3||TextUtils.isEmpty(mAdapter.getItems().get(2).getViewType())||!mAdapter.getItems().get(2).getViewType().equals(DynamicDetailAdapter.ERROR))) {
                            removeErrorView();
                        }else{
                            if(resultBean.getData().getItems()==null||(resultBean.getData().getItems()!=null
                                    &&resultBean.getData().getItems().isEmpty())){
                                //评论列表数据为空
                                addErrorView(3);
                                swipeToLoadLayout.setRefreshEnabled(false);
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }else{
                                removeErrorView();
                            }
                        }
                    }

                    // A null item list stops here, after the status handling above, and leaves
                    // pageNum unchanged.
                    if (resultBean.getData().getItems() == null) {
                        return;
                    }
                    // A short page marks the end: with pageSize 15, a page of 9 items sets
                    // no-more, while a full page of 15 does not.
                    if (resultBean.getData().getItems().size() < pageSize) {
                        swipeToLoadLayout.setNoMore(true);
                    }

                    // Each incoming comment gets title type "0", the same value
                    // setRecyclerViewHead and addErrorView give their rows.
                    for(Comment comment :resultBean.getData().getItems()){
                        comment.setTitleType("0");
                    }
                    // The copy keeps the original indexes while items are removed from the
                    // response list, and the loop walks from the end so earlier indexes stay valid
                    // after a removal.
                    List<Comment> comments = new ArrayList<>();
                    comments.addAll(resultBean.getData().getItems());
                    // 去掉已在列表中的评论
                    for(int i = comments.size()-1;i>=0;i--){
                        Comment bean = comments.get(i);
                        for(Comment comment :mAdapter.getItems()){
                            // Matching is by id against every row, including header, title and
                            // status rows. Example: listed ids 5 and 6 with a page of 6 and 7
                            // removes index 0 and appends only 7.
                            if (bean.getId() == comment.getId()) {
                                resultBean.getData().getItems().remove(i);
                                break;
                            }
                        }
                    }

                    // New comments are appended after the existing rows and a refresh never clears
                    // earlier comments, so the id filter above is what keeps a refetched page 1
                    // from repeating them.
                    mAdapter.addAll(resultBean.getData().getItems());

                    try {
                        // The server's pageNum becomes the page sent by the next load-more as it
                        // stands, with no increment here; a missing key is caught as JSONException
                        // and keeps the old value.
                        String page = new JSONObject(result).getJSONObject("data").getString(PAGENUM);
                        if (TextUtils.isEmpty(page)) {
                        } else {
                            pageNum = Integer.valueOf(page);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else if (resultBean != null && resultBean.getCode().equals("9001")) {
                    // Code 9001 stops the spinners and, on a first load with no comments, shows
                    // status type 1 with no toast.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    //未登录
                    if(isRefreshing&&(mAdapter.getItems().size()<=2||(mAdapter.getItems().size()==3&&!TextUtils.isEmpty(mAdapter.getItems().get(2).getViewType())&&mAdapter.getItems().get(2).getViewType().equals(DynamicDetailAdapter.ERROR)))){
                        addErrorView(1);
                        swipeToLoadLayout.setRefreshEnabled(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }


                } else {
                    // Other rejected or unparsed responses: the server message is shown when the
                    // body parsed, and an empty first load gets status type 1.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (resultBean != null) {
                        SimplexToast.showShort(getActivity(), "" + resultBean.getMsg());
                    }

                    if(isRefreshing&&(mAdapter.getItems().size()<=2||(mAdapter.getItems().size()==3&&!TextUtils.isEmpty(mAdapter.getItems().get(2).getViewType())&&mAdapter.getItems().get(2).getViewType().equals(DynamicDetailAdapter.ERROR)))){
                        addErrorView(1);
                        swipeToLoadLayout.setRefreshEnabled(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }

                }

            }


            @Override
            public void onError(Call call, Response response) {
                // Server error response: the same empty-list check as onFailure, but with status
                // type 1 instead of 7.
                if(isRefreshing&&(mAdapter.getItems().size()<=2||(mAdapter.getItems().size()==3&&!TextUtils.isEmpty(mAdapter.getItems().get(2).getViewType())&&mAdapter.getItems().get(2).getViewType().equals(DynamicDetailAdapter.ERROR)))){

                    addErrorView(1);
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);

                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                HttpUtils.serverException(getActivity());
            }

        });
    }



    /**
     * 获取适配器
     * @return
     */
    @Override
    protected BaseRecyclerAdapter<Comment> getRecyclerAdapter() {
        // mAdapter is cast to ActivismDetailActivityAdapter in initData and in the detail callback
        // for setOnViewClickListener and setIsShired, so this must keep returning that type.
        return new ActivismDetailActivityAdapter(mContext,0);
    }

    /**
     * 获取返回类型
     * @return
     */
    @Override
    protected Type getType() {
        // Same type token that getCommunityInfoCommentList uses to parse each page.
        return new TypeToken<ResultBean<PageBean<Comment>>>() {
        }.getType();
    }

    @Override
    protected Class<Comment> getCacheClass() {
        // Delegates to the base class unchanged.
        return super.getCacheClass();
    }

    /**
     * Adapter join click: a logged-out user goes to login with ADD_COMMUNITY and joinCommunity
     * runs later from onActivityResult; a logged-in user joins at once. The id comes from the
     * community the adapter passes in.
     */
    @Override
    public void onJoinClick(Community community, int position) {
        if (!AccountHelper.isLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, ADD_COMMUNITY);
        } else {
            joinCommunity(community.getId());
        }

    }

    /**
     * Confirms before leaving; in this dialog the right button confirms, unlike the activity
     * dialogs, which put ensure on the left. The id comes from the community the adapter passes
     * in.
     */
    @Override
    public void onOutClick(Community community, int position) {
        CustomDialog customDialog = new CustomDialog(getActivity());
        customDialog.setTitle(getString(R.string.community_out));
        customDialog.setRightbtn(getString(R.string.ensure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getCommunityOut(community.getId());
            }
        });
       customDialog.setLeftbtn(getString(R.string.cancel),null);

        SingleDialogUtil.getInstance().show(customDialog);
    }

    /**
     * Retry from a status row: marks the next response as a first page, swaps the status row to
     * type 2 in place, then requests page 1.
     */
    @Override
    public void onErrorClick() {
        isRefreshing = true ;
        addErrorView(2);
        requestData();
    }
    /**
     * Leaves the community. On success status and isDel become "2" and a community_type_update
     * event is posted, so onMessageEvent rebuilds the header and updates the host activity. Code
     * 9001 gives no message; other codes show the server message.
     */
    public void getCommunityOut(long id){
        DialogUtil.showProgressDialog(getActivity());
        Api.getCommunityOut(id, new BaseHttpResponseCallback() {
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
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    SimplexToast.showShort(getActivity(), R.string.out_community_success);
                    community.setStatus("2");
                    community.setIsDel("2");
                    MessageEventCommunity event = new MessageEventCommunity("community_type_update", "");
                    event.setCommunity(community);
                    EventBus.getDefault().post(event);
                }else if (resultBean != null && resultBean.getCode().equals("9001")) {

                } else {
                    if (resultBean != null) {
                        SimplexToast.showShort(getActivity(), "" +resultBean.getMsg());
                    }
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
     * Joins the community and maps the result code to local state before posting
     * community_type_update: success and ALREADY_JOIN_COMMUNITY set status "0", IS_APPROVA sets
     * status "1", and YOU_ARE_OWNER sets status "0" and user type "0". isDel becomes "0" in all
     * four, and all but success also show the server message. setData is not called here.
     */
    public void joinCommunity(long id){
        DialogUtil.showProgressDialog(getActivity());
        Api.getCommunityJoin(id, new BaseHttpResponseCallback() {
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
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    SimplexToast.showShort(getActivity(), R.string.join_community_success);
                    community.setStatus("0");
                    community.setIsDel("0");
                    MessageEventCommunity event = new MessageEventCommunity("community_type_update", "");
                    event.setCommunity(community);
                    EventBus.getDefault().post(event);
                } else if (resultBean != null && resultBean.getCode().equals("ALREADY_JOIN_COMMUNITY")) {
                    community.setStatus("0");
                    community.setIsDel("0");
                    MessageEventCommunity event = new MessageEventCommunity("community_type_update", "");
                    event.setCommunity(community);
                    EventBus.getDefault().post(event);

                    if (resultBean != null) {
                        SimplexToast.showShort(getActivity(), "" + resultBean.getMsg());
                    }
                } else if (resultBean != null && resultBean.getCode().equals("IS_APPROVA")) {
                    community.setStatus("1");
                    community.setIsDel("0");
                    MessageEventCommunity event = new MessageEventCommunity("community_type_update", "");
                    event.setCommunity(community);
                    EventBus.getDefault().post(event);
                    if (resultBean != null) {
                        SimplexToast.showShort(getActivity(), "" + resultBean.getMsg());
                    }
                } else if (resultBean != null && resultBean.getCode().equals("YOU_ARE_OWNER")) {
                    community.setStatus("0");
                    community.setIsDel("0");
                    community.setUserType("0");
                    MessageEventCommunity event = new MessageEventCommunity("community_type_update", "");
                    event.setCommunity(community);
                    EventBus.getDefault().post(event);
                    if (resultBean != null) {
                        SimplexToast.showShort(getActivity(), "" + resultBean.getMsg());
                    }
                }else if (resultBean != null && resultBean.getCode().equals("9001")) {

                } else {
                        if (resultBean != null) {
                            SimplexToast.showShort(getActivity(), "" +resultBean.getMsg());
                        }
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
     * Signs up for the activity, sending the activity id and the community id. Success sets button
     * type "3", so setData shows cannel_sign_up for a user type other than "0". ONLY_MEMBER_JOIN
     * opens a dialog whose ensure button calls joinCommunity; the sign-up itself is not sent again
     * after joining.
     */
    public void getCommunityDetailJoin(long id){
        DialogUtil.showProgressDialog(getActivity());
        Api.getCommunityDetailJoin(id, community.getId(),new BaseHttpResponseCallback() {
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
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    SimplexToast.showShort(getActivity(), R.string.join_community_activism_success);
                    communityActivism.setButtonType("3");
                    setData();
                }else if (resultBean != null && resultBean.getCode().equals("9001")) {
                } else if (resultBean != null && resultBean.getCode().equals("ONLY_MEMBER_JOIN")) {
                    CustomDialog customDialog = new CustomDialog(getActivity());
                    customDialog.setTitle(getString(R.string.join_acticity_communtiy));
                    customDialog.setLeftbtn(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            joinCommunity(community.getId());
                        }
                    });
                    customDialog.setRightbtn(getString(R.string.cancel),null);
                    SingleDialogUtil.getInstance().show(customDialog);
                }else {
                    if (resultBean != null) {
                        SimplexToast.showShort(getActivity(), "" +resultBean.getMsg());
                    }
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
     * Cancels the sign-up; success sets button type "0", so setData shows add_activism again for a
     * user type other than "0". The other codes are handled as in getCommunityDetailJoin,
     * including the ONLY_MEMBER_JOIN dialog.
     */
    public void getCommunityDetailCancelJoin(long id){
        DialogUtil.showProgressDialog(getActivity());
        Api.getCommunityDetailCancelJoin(id, new BaseHttpResponseCallback() {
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
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    SimplexToast.showShort(getActivity(), R.string.cannel_join_community_activism_success);

                    communityActivism.setButtonType("0");
                    setData();
                }else if (resultBean != null && resultBean.getCode().equals("9001")) {

                } else if (resultBean != null && resultBean.getCode().equals("ONLY_MEMBER_JOIN")) {
                    CustomDialog customDialog = new CustomDialog(getActivity());
                    customDialog.setTitle(getString(R.string.join_acticity_communtiy));
                    customDialog.setLeftbtn(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            joinCommunity(community.getId());
                        }
                    });
                    customDialog.setRightbtn(getString(R.string.cancel),null);
                    SingleDialogUtil.getInstance().show(customDialog);
                }else {
                    if (resultBean != null) {
                        SimplexToast.showShort(getActivity(), "" +resultBean.getMsg());
                    }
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
     * 取消
     * @param id
     */
    public void cancelConnmuityDetail(long id,String message){
        // Cancels the activity with the typed reason. Success sets button type "2" and posts
        // community_info_type_update; this fragment's own handler then runs setData, which hides
        // the button, and forwards the beans to the host activity.
        DialogUtil.showProgressDialog(getActivity());
        Api.cancelConnmuityDetail(id, message, new BaseHttpResponseCallback() {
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
                if (resultBean != null && HttpUtils.validate(getActivity(), resultBean.getCode())) {
                    SimplexToast.showShort(getActivity(), R.string.cancel_community_activism_success);

                    communityActivism.setButtonType("2");
                    MessageEventCommunityActivism event = new MessageEventCommunityActivism("community_info_type_update", "1");
                    event.setCommunityActivism( communityActivism);
                    EventBus.getDefault().post(event);
                }else if (resultBean != null && resultBean.getCode().equals("9001")) {

                } else if (resultBean != null && resultBean.getCode().equals("ONLY_MEMBER_JOIN")) {
                    CustomDialog customDialog = new CustomDialog(getActivity());
                    customDialog.setTitle(getString(R.string.join_acticity_communtiy));
                    customDialog.setLeftbtn(getString(R.string.ensure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            joinCommunity(community.getId());
                        }
                    });
                    customDialog.setRightbtn(getString(R.string.cancel),null);
                    SingleDialogUtil.getInstance().show(customDialog);
                }else {
                    if (resultBean != null) {
                        SimplexToast.showShort(getActivity(), "" +resultBean.getMsg());
                    }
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
     * Handles two result codes: 1 with request code 1 for a new comment, and 10001 for the login
     * returns. Request code 1 is also ADD_COMMUNITY, so only the result code separates a returned
     * comment from a login return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 1){
            if (requestCode == 1) {
               if(data!=null){
                   Comment comment = (Comment) data.getSerializableExtra("comment");
                   if(comment!=null){
                       // Removing the status row first leaves index 2 as the top of the comments,
                       // where the new comment goes; this also clears isRefreshing and enables
                       // load-more if a row was removed.
                       removeErrorView();
                       mAdapter.addItem(2,comment);
                       setData();
                       // Brings the title row to the top with zero offset, which puts the new
                       // comment just below it.
                       mRecyclerView.scrollToPosition(1);
                       ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                               .scrollToPositionWithOffset(1, 0);
                   }
               }
            }
        }else if (resultCode == 10001) {
            if (requestCode == ADD_COMMUNITY) {
                joinCommunity(community.getId());
            } else if (requestCode == JOIN_ACTIVISM) {
                getCommunityDetailJoin(communityActivism.getId());
            }
            // After retrying the action, hides the button until getCommunityAcitvismDetail returns
            // and setData draws it from fresh data.
            tv_btn.setVisibility(View.GONE);
            getCommunityAcitvismDetail();
        }
    }



}
