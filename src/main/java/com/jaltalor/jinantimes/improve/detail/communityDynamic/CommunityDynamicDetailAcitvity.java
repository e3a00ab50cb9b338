/*
 * Shows one community post in full: a header row with the post and its author, a comments title
 * row, then a paged list of comments, with a bottom bar that switches between a read-only strip
 * and a comment editor. initData reads the post, the author and the isFrom flag from the Intent
 * and builds the header. It then puts a placeholder row at position 2 and requests both the post
 * detail and the first comment page. A posted comment goes out on EventBus and comes back through
 * onMessageEvent, so the activity must stay registered from initData until onDestroy. The shared
 * isRefreshing flag decides whether requestData restarts at page 1 and whether a failed request
 * turns the list into an error row.
 */
package com.jaltalor.jinantimes.improve.detail.communityDynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BigShotUser;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.CommunityDynamic;
import com.jaltalor.jinantimes.bean.CommunityDynamicCommentHead;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventComment;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.detail.dynamic.DynamicDetailAdapter;
import com.jaltalor.jinantimes.improve.detail.video.decoration.VideoInfoItemHeaderDecoration;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.widget.DividerItemDecoration;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnLoadMoreListener;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnRefreshListener;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//社区动态详情页
public class CommunityDynamicDetailAcitvity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, View.OnLayoutChangeListener
        , View.OnClickListener, CommunityDynamicDetailAdapter.OnViewClickListener, TextWatcher
{
    /**
     * JSON keys used after a successful comment page to read data.pageNum straight from the raw
     * response body.
     */
    static final String PAGENUM = "pageNum";
    static final String DATA = "data";
    /**
     * Page sent by requestData; reset to 1 on refresh, otherwise overwritten by the pageNum the
     * previous response reported.
     */
    private int pageNum = 1;
    /**
     * Starts true and is set again by onRefresh and onErrorClick; cleared by the first successful
     * page or by removeErrorView. It selects op "1" versus "0" in requestData, and lets the
     * failure handlers replace an empty list with an error row.
     */
    boolean isRefreshing = true;
    /**
     * One third of the screen height in pixels; onLayoutChange treats a bottom-bar jump larger
     * than this as the soft keyboard opening or closing.
     */
    float keyHeight;
    /**
     * Running total of vertical scroll offsets, added to in onScrolled.
     */
    float y = 0;
    /**
     * Adapter item layout the code relies on: index 0 is the header, index 1 the comments title
     * row, and index 2 is either an ERROR placeholder or the first comment.
     */
    CommunityDynamicDetailAdapter communityDynamicDetailAdapter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    /**
     * Post and author shown in the header; both start from Intent extras and are replaced by the
     * detail response when it carries data.
     */
    CommunityDynamic dynamic;
    BigShotUser bigShotUser;
    /**
     * COMMENT is the request code for the login screen opened before publishing; onActivityResult
     * retries publishComment only for it.
     */
    static final int FOLLOW = 17;
    static final int FABULOUS = 19;
    static final int COMMENT = 20;

    static final int COLLECTION = 21;

    /**
     * Intent flag passed into the header and used to keep the follow label hidden in the compact
     * title.
     */
    boolean isFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_community_dynamic_detail;
    }

    @Override
    protected void initData()
    {
        super.initData();

        // Must stay paired with the unregister in onDestroy, or posted comment events keep
        // reaching a finished activity.
        EventBus.getDefault().register(this);

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        communityDynamicDetailAdapter = new CommunityDynamicDetailAdapter(this, 0);
        recyclerView.setAdapter(communityDynamicDetailAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.shape_list_divider_4dp));
        recyclerView.addItemDecoration(new VideoInfoItemHeaderDecoration(this, communityDynamicDetailAdapter.getItems()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Pull-to-refresh and load-more stay off until a non-empty first page arrives;
        // removeErrorView turns load-more back on.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // The post extra must be present, because the detail and comment requests both read its
        // id.
        dynamic = (CommunityDynamic) getIntent().getSerializableExtra("bean");
        isFrom = getIntent().getBooleanExtra("isFrom", false);
        bigShotUser = (BigShotUser) getIntent().getSerializableExtra("bigShotUser");

        mTvTitle.setText(R.string.dynamic_detail);

        rl_edit.setVisibility(View.GONE);
        rl_show.setVisibility(View.VISIBLE);
        et_comment.addTextChangedListener(this);
        // Order matters: setRecyclerViewHead creates the header and title rows before
        // addErrorView, which does nothing while the list holds one item or fewer.
        initEditHeight();
        setData();
        setRecyclerViewHead();
        // Type 2 is the same placeholder onErrorClick shows just before it re-requests comments.
        addErrorView(2);
        getCommuntiyDynamicDetail();
        setTitleChange();
        // Starts the first comment request as a refresh (op "1", page 1).
        onRefresh();
        communityDynamicDetailAdapter.setOnViewClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to the comment event whose post id matches this page. The new comment goes in at
     * index 2, just under the title row, so the newest comment comes first. The placeholder is
     * removed first so it does not stay above the comment. The editor is then cleared, the list is
     * scrolled so the title row sits at the top, and the keyboard is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventComment messageEventComment) {
        if ("coumity_dynamic_comment".equals(messageEventComment.getMessage())) {
            Comment comment = messageEventComment.getComment();
            if (comment != null && dynamic.getId() == comment.getDynamicId()) {
                removeErrorView();
                communityDynamicDetailAdapter.addItem(2, comment);
                setData();
                et_comment.setText("");
                recyclerView.scrollToPosition(1);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(1, 0);
                hideSoftKeyboard();

                SimplexToast.showShort(this, R.string.comment_success);
            }
        }
    }

    /**
     * Example: a 1920-pixel-tall display gives keyHeight 640.
     */
    public void initEditHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        keyHeight = dm.heightPixels / 3.0f;
    }

    /**
     * 设置头部RecyclerViewHead
     */
    public void setRecyclerViewHead() {
        CommunityDynamicCommentHead dynamicCommentHead = new CommunityDynamicCommentHead();
        dynamicCommentHead.setBigShotUser(bigShotUser);
        dynamicCommentHead.setCommunityDynamic(dynamic);
        dynamicCommentHead.setFrom(isFrom);
        dynamicCommentHead.setViewType(DynamicDetailAdapter.HEAD);
        if (communityDynamicDetailAdapter.getItems().size() <= 0) {
            communityDynamicDetailAdapter.addItem(dynamicCommentHead);
            Comment comment = new Comment();
            comment.setTitleType("0");
            comment.setViewType(DynamicDetailAdapter.TITLE);
            communityDynamicDetailAdapter.addItem(comment);
        } else {
            communityDynamicDetailAdapter.replaceItem(0, dynamicCommentHead);
        }
    }

    /**
     * 添加动画View
     *
     * @param errorType
     */
    public void addErrorView(int errorType) {
        if (communityDynamicDetailAdapter.getItems().size() > 1) {
            if (communityDynamicDetailAdapter.getItems().size() > 2 && communityDynamicDetailAdapter.getItems().get(2).getViewType().equals(DynamicDetailAdapter.ERROR)) {
                Comment comment = new Comment();
                comment.setTitleType("0");
                comment.setViewType(DynamicDetailAdapter.ERROR);
                comment.setErrorType(errorType);
                communityDynamicDetailAdapter.replaceItem(2, comment);
            } else {
                Comment comment = new Comment();
                comment.setTitleType("0");
                comment.setViewType(DynamicDetailAdapter.ERROR);
                comment.setErrorType(errorType);
                communityDynamicDetailAdapter.addItem(2, comment);
            }
        }
    }

    /**
     * 移除动画View
     */
    public void removeErrorView() {
        isRefreshing = false;
        if (communityDynamicDetailAdapter.getItems().size() > 1 && communityDynamicDetailAdapter.getItems().size() > 2 && !TextUtils.isEmpty(communityDynamicDetailAdapter.getItems().get(2).getViewType()) &&
                communityDynamicDetailAdapter.getItems().get(2).getViewType().equals(DynamicDetailAdapter.ERROR)) {
            communityDynamicDetailAdapter.removeItem(2);
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }

    /**
     * Fills the compact title bar. With only the post known, it shows the post's nickname and the
     * plain follow label. Once an author object exists it wins: isFollow == 1 selects the
     * already-followed label and the author's nickname is shown. An empty nickname yields empty
     * text.
     */
    public void setData() {
        if (dynamic != null && bigShotUser == null) {

            if (TextUtils.isEmpty(dynamic.getNickName())) {
                tv_title.setText("");
            } else {
                tv_title.setText("" + dynamic.getNickName());
            }

            tv_title_right.setText(R.string.follow);

        }
        if (bigShotUser != null) {
            if (bigShotUser.getIsFollow() == 1) {
                tv_title_right.setText(R.string.already_paid_attention);
            } else {
                tv_title_right.setText(R.string.follow);
            }

            if (TextUtils.isEmpty(bigShotUser.getNickName())) {
                tv_title.setText("");
            } else {
                tv_title.setText("" + bigShotUser.getNickName());
            }
        }
    }

    /**
     * 通过判断头部与toplayout是否重合，切换title显示
     */
    public void setTitleChange() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                y = y + dy;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int positon = manager.findFirstVisibleItemPosition();
                View view = manager.findViewByPosition(positon);
                int scroll = view.getTop() * -1;
                //滑动距离达到or超过65dp
                if (positon <= 0 && view != null && scroll >= TDevice.dip2px(CommunityDynamicDetailAcitvity.this, 65)) {

                    tv_title.setVisibility(View.VISIBLE);
                    if (isFrom) {
                        tv_title_right.setVisibility(View.GONE);
                    } else {
                        tv_title_right.setVisibility(View.VISIBLE);
                    }
                    mTvTitle.setVisibility(View.GONE);

                } else if (positon <= 0 && view != null && scroll < TDevice.dip2px(CommunityDynamicDetailAcitvity.this, 65) / 2) {

                    tv_title.setVisibility(View.GONE);
                    tv_title_right.setVisibility(View.GONE);
                    mTvTitle.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * 获取社区动态详情
     */
    public void getCommuntiyDynamicDetail() {
        DialogUtil.showProgressDialog(this);

        Api.getCommuntiyDynamicDetail(dynamic.getId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(CommunityDynamicDetailAcitvity.this);
            }

            @Override
            public void onSuccess(okhttp3.Call call, String s) {
                DialogUtil.dismissDialog();
                ResultBean<BigShotUser> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<BigShotUser>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(s, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ResultBean<CommunityDynamic> resultBeanDynamic = null;
                try {
                    Type type = new TypeToken<ResultBean<CommunityDynamic>>() {
                    }.getType();
                    resultBeanDynamic = AppOperator.createGson().fromJson(s, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if (resultBeanDynamic != null && HttpUtils.validate(CommunityDynamicDetailAcitvity.this , resultBeanDynamic.getCode())) {
                    String num;
                    if (bigShotUser != null && !TextUtils.isEmpty(bigShotUser.getNum())) {
                        num = bigShotUser.getNum();
                    } else {
                        num = "0";
                    }

                    if (resultBean.getData() != null) {
                        bigShotUser = resultBean.getData();
                        bigShotUser.setNum(num);

                    }

                    if (resultBeanDynamic.getData() != null) {
                        dynamic = resultBeanDynamic.getData();
                    }
                    setData();
                    setRecyclerViewHead();

                } else if ((resultBean == null || !resultBean.getCode().equals("9001")) && resultBean != null) {
                    SimplexToast.showShort(CommunityDynamicDetailAcitvity.this, "" + resultBean.getMsg());
                }

            }

            @Override
            public void onError(okhttp3.Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(CommunityDynamicDetailAcitvity.this);
            }
        });
    }

    /**
     * A refresh always asks for page 1 with op "1". Load-more sends op "0" with the last pageNum
     * the server reported. Both use 15 items per page.
     */
    protected void requestData() {

        if (isRefreshing) {
            pageNum = 1;
            getCommunityDynamicCommentList(dynamic.getId(), "1", pageNum, 15);
        } else {
            getCommunityDynamicCommentList(dynamic.getId(), "0", pageNum, 15);
        }
    }


    /**
     * 获取社区动态评论列表
     *
     * @param id         动态id
     * @param op         0加载更多，1刷新列表
     * @param pageNum    当前页
     * @param pageSize   每页显示条数
     */
    public void getCommunityDynamicCommentList(long id, String op, int pageNum, int pageSize) {
        Api.getCommunityDynamicCommentList(id, op, pageNum, pageSize, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {


                if (isRefreshing && (communityDynamicDetailAdapter.getItems().size() <= 2 || communityDynamicDetailAdapter.getItems().size() == 3 && !TextUtils.isEmpty(communityDynamicDetailAdapter.getItems().get(2).getViewType()) &&
                        (communityDynamicDetailAdapter.getItems().get(2)).getViewType().equals(DynamicDetailAdapter.ERROR))) {
                    addErrorView(7);
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                HttpUtils.networkAnomaly(CommunityDynamicDetailAcitvity.this);
            }

            @Override
            public void onSuccess(okhttp3.Call call, String s) {
                ResultBean<PageBean<Comment>> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<PageBean<Comment>>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(s, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        
                if (resultBean != null && HttpUtils.validate(CommunityDynamicDetailAcitvity.this, resultBean.getCode())){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);

                    if (isRefreshing) {
                        isRefreshing = false;
                        // An empty first page shows error type 3 and keeps swiping disabled; any
                        // other first page removes the placeholder and enables load-more.
                        if ((communityDynamicDetailAdapter.getItems().size() <= 2 || 
                                (communityDynamicDetailAdapter.getItems().size() == 3 && !TextUtils.isEmpty(communityDynamicDetailAdapter.getItems().get(2).getViewType()) && communityDynamicDetailAdapter.getItems().get(2).getViewType().equals(DynamicDetailAdapter.ERROR))) &&
                                (resultBean.getData().getItems() == null || resultBean.getData().getItems().isEmpty())) {
                            addErrorView(3);
                            swipeToLoadLayout.setRefreshEnabled(false);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            removeErrorView();
                        }
                    }
                    
                    // Fewer than pageSize items marks the end, e.g. 9 of 15; a missing list also
                    // ends paging and adds nothing.
                    if (resultBean.getData().getItems() == null || resultBean.getData().getItems().size() < pageSize) {
                        swipeToLoadLayout.setNoMore(true);
                    }
                    if (resultBean.getData().getItems() == null) {
                        return;
                    }
    
                    // Comments from the server get TitleType "0", the same value the locally built
                    // rows use.
                    for (Comment comment : resultBean.getData().getItems()) {
                        comment.setTitleType("0");
                    }

                    // 去掉列表中已存在的评论
                    List<Comment> comments = new ArrayList<>();
                    comments.addAll(resultBean.getData().getItems());
                    // Walks the copy backwards so that removing index i from the server list never
                    // shifts an index still to be checked. Each server comment is dropped if any
                    // adapter item has the same id. Example: server [5, 4, 3] with 4 already shown
                    // becomes [5, 3].
                    for (int i = comments.size() - 1; i >= 0; i--) {
                        Comment bean = comments.get(i);
                        for (Comment comment : communityDynamicDetailAdapter.getItems()) {
                            if (bean.getId() == comment.getId()) {
                                resultBean.getData().getItems().remove(i);
                                break;
                            }
                        }
                    }

                    communityDynamicDetailAdapter.addAll(resultBean.getData().getItems());
                    try {
                        // The next load-more uses the pageNum the server echoes back; if the JSON
                        // lookup fails, pageNum is left unchanged.
                        String page = new JSONObject(s).getJSONObject(DATA).getString(PAGENUM);
                        if (!TextUtils.isEmpty(page)) {
                            CommunityDynamicDetailAcitvity.this.pageNum = Integer.valueOf(page);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (resultBean != null && resultBean.getCode().equals("9001")) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    
                    if (isRefreshing && (communityDynamicDetailAdapter.getItems().size() <= 2 || communityDynamicDetailAdapter.getItems().size() == 3 && !TextUtils.isEmpty(communityDynamicDetailAdapter.getItems().get(2).getViewType()) &&
                            (communityDynamicDetailAdapter.getItems().get(2)).getViewType().equals(DynamicDetailAdapter.ERROR))) {
                        addErrorView(1);
                        swipeToLoadLayout.setRefreshEnabled(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }

                } else {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (resultBean != null) {
                        SimplexToast.showShort(CommunityDynamicDetailAcitvity.this, "" + resultBean.getMsg());
                    }

                    if (isRefreshing && (communityDynamicDetailAdapter.getItems().size() <= 2 || communityDynamicDetailAdapter.getItems().size() == 3 && !TextUtils.isEmpty(communityDynamicDetailAdapter.getItems().get(2).getViewType()) &&
                            (communityDynamicDetailAdapter.getItems().get(2)).getViewType().equals(DynamicDetailAdapter.ERROR))) {
                        addErrorView(1);
                        swipeToLoadLayout.setRefreshEnabled(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response) {
                if (isRefreshing && (communityDynamicDetailAdapter.getItems().size() <= 2 || communityDynamicDetailAdapter.getItems().size() == 3 && !TextUtils.isEmpty(communityDynamicDetailAdapter.getItems().get(2).getViewType()) &&
                        (communityDynamicDetailAdapter.getItems().get(2)).getViewType().equals(DynamicDetailAdapter.ERROR))) {
                    addErrorView(1);
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                HttpUtils.serverException(CommunityDynamicDetailAcitvity.this);
            }
        });

    }
    
    /**
     * Each ACTION_DOWN outside the bottom bar hides the keyboard; the event is still dispatched
     * normally afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideSoftKeyBoard(ll_bottom, ev)) {
                hideSoftKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Compares the touch with the view's window bounds using strict inequalities, so a touch
     * exactly on an edge counts as outside. A null view never causes hiding.
     */
    private boolean isShouldHideSoftKeyBoard(View view, MotionEvent event) {

        if (view != null) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left
                    + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;

    }
    
    /**
     * Shows a progress dialog dismissed on every path. On success the server's data is not read. A
     * Comment is built locally instead: the current time as "yyyy-MM-dd HH:mm:ss", the account's
     * avatar and nickname, the text and the post id. It is posted on EventBus rather than inserted
     * here, so onMessageEvent adds it to the list. Failing codes other than 9001 toast the server
     * message.
     */
    public void dynamicComment(final CommunityDynamic dynamic, final String comment)
    {
        DialogUtil.showProgressDialog(this);
        Api.communityDynamicComment(dynamic.getId(), comment , new BaseHttpResponseCallback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(CommunityDynamicDetailAcitvity.this);
            }

            @Override
            public void onSuccess(okhttp3.Call call, String s) {

                DialogUtil.dismissDialog();
                ResultBean<Integer> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<Integer>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(s, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(CommunityDynamicDetailAcitvity.this ,resultBean.getCode())) {
                    Comment bean = new Comment();
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = calendar.getTime();
                    bean.setTime(df.format(date));
                    bean.setHeadImgUrl(AccountHelper.getHeadimgUrl());
                    bean.setNickName(AccountHelper.getNikeName());
                    bean.setComment(comment);
                    bean.setDynamicId((int) dynamic.getId());
                    bean.setTitleType("0");
                    MessageEventComment messageEvent = new MessageEventComment("coumity_dynamic_comment", "");
                    messageEvent.setComment(bean);
                    EventBus.getDefault().post(messageEvent);
                } else if ((resultBean == null || !resultBean.getCode().equals("9001"))&& resultBean != null) {
                    SimplexToast.showShort(CommunityDynamicDetailAcitvity.this, "" + resultBean.getMsg());
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(CommunityDynamicDetailAcitvity.this);
            }
        });
    }

    /**
     * The layout listener that detects the keyboard is attached only while the activity is in the
     * foreground and removed in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ll_bottom.addOnLayoutChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ll_bottom.removeOnLayoutChangeListener(this);
    }

    @Override
    public void onRefresh() {
        // Forces page 1, even though pull-to-refresh starts out disabled.
        isRefreshing = true;
        requestData();

    }

    @Override
    public void onLoadMore() {
        requestData();

    }

    //点击编辑回复
    @Override
    @OnClick({R.id.tv_comment, R.id.tv_comment_num, R.id.tv_publish, R.id.tv_collection, R.id.tv_comments})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comments:
            case R.id.tv_comment_num:
                recyclerView.scrollToPosition(1);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(1, 0);
                break;
            case R.id.tv_comment:
                if (AccountHelper.isLogin())
                {
                    showEdit();
                }
                else
                {
                    Intent intent = new Intent(CommunityDynamicDetailAcitvity.this, LoginActivity.class);
                    startActivityForResult(intent , 0);
                }
                break;
            case R.id.tv_collection:

                break;
            case R.id.tv_publish:
                if (!TextUtils.isEmpty(et_comment.getText().toString().trim())) {
                    publishComment();
                }
                break;
        }

    }

    //编辑评论框弹出
    public void showEdit() {
        rl_edit.setVisibility(View.VISIBLE);
        rl_show.setVisibility(View.GONE);
        et_comment.setFocusable(true);
        et_comment.setFocusableInTouchMode(true);
        et_comment.requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        im.showSoftInput(et_comment, 0);
    }

    //发表评论
    public void publishComment() {
        if (AccountHelper.isLogin())
        {
            dynamicComment(dynamic, et_comment.getText().toString().trim());
        }
        else
        {
            Intent intent = new Intent(CommunityDynamicDetailAcitvity.this, LoginActivity.class);
            startActivityForResult(intent , COMMENT);
        }
    }

    /**
     * Result code 10001 for the COMMENT request retries publishing. Result code 1 with a "bean"
     * author extra updates the follow state: the title and header are redrawn, and the same extra
     * is passed back to this activity's caller as result 1.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 10001)
        {
            if (requestCode == COMMENT)
            {
                publishComment();
            }

        } else if (resultCode == 1 && data != null) {
            // 关注
            BigShotUser bigShotUser = (BigShotUser) data.getSerializableExtra("bean");
            if (bigShotUser != null) {
                this.bigShotUser = bigShotUser;
                setData();
                setRecyclerViewHead();
                Intent mintent = new Intent();
                mintent.putExtra("bean", bigShotUser);
                setResult(1, mintent);
            }
        }

    }

    /**
     * Zero bottoms are skipped so the first layout pass is ignored. If the bar's bottom rises by
     * more than keyHeight, the keyboard counts as shown and the editor appears if it was hidden.
     * If it drops by more, the read-only strip returns. Example: keyHeight 640, bottom moving from
     * 1800 to 1000 is 800, so the editor appears.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            if (rl_edit.getVisibility() == View.GONE) {
                rl_edit.setVisibility(View.VISIBLE);
                rl_show.setVisibility(View.GONE);
                et_comment.setFocusable(true);
                et_comment.setFocusableInTouchMode(true);
                et_comment.requestFocus();
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            rl_edit.setVisibility(View.GONE);
            rl_show.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Adapter callbacks that trigger no action on this page.
     */
    @Override
    public void onFollowClick() {

    }

    @Override
    public void onFabulousClick() {

    }

    @Override
    public void onRewardClick() {

    }

    @Override
    public void onBigShotClick()
    {

    }

    /**
     * 点击动画
     */
    @Override
    public void onErrorClick() {
        isRefreshing = true;
        addErrorView(2);
        requestData();

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Switches the publish button's background on the untrimmed text, so whitespace-only text
     * shows the enabled look while the tv_publish click still ignores it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(et_comment.getText().toString())) {
            tv_publish.setBackgroundResource(R.drawable.bg_gray_cir_45);
        } else {
            tv_publish.setBackgroundResource(R.drawable.bg_gray_cir_enable);
        }
    }
}
