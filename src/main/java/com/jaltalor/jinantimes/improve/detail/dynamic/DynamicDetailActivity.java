/*
 * Shows one dynamic with its author header, info row, comment title, a placeholder row and paged
 * comments, all as items of one DynamicDetailAdapter list inside a SwipeToLoadLayout. initData
 * reads the Dynamic and the optional BigShotUser from the intent, builds the fixed rows in the
 * order HEAD, INFO, TITLE, ERROR, then fetches the detail and the first comment page through Api
 * callbacks that Gson parses into ResultBean. Follow, like, comment and collect first check
 * AccountHelper.isLogin; without a login they open LoginActivity with a request code, and
 * onActivityResult retries the action when it returns 10001. Follow, comment and collect results
 * are posted on EventBus and come back into this activity's own subscribers, which update the
 * shared dynamic and bigShotUser fields and redraw through setData and setRecyclerViewHead.
 * Comment paging is steered by isRefreshing and pageNum, while a layout listener on the bottom bar
 * and a touch filter switch the bar between its display and typing states.
 */
package com.jaltalor.jinantimes.improve.detail.dynamic;

import android.content.Context;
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
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BigShotUser;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.Dynamic;
import com.jaltalor.jinantimes.bean.DynamicCommentHead;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEvent;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventBigShot;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventComment;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.detail.video.decoration.VideoInfoItemHeaderDecoration;
import com.jaltalor.jinantimes.improve.detail.video.decoration.VideoInfoDivider;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnLoadMoreListener;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnRefreshListener;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.TDevice;
import com.jaltalor.jinantimes.utils.VoicePlayer;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * The listener interfaces split the work. The swipe refresh and load-more callbacks page the
 * comments. The layout-change callback on ll_bottom detects the keyboard. The TextWatcher restyles
 * the publish button. The adapter's OnViewClickListener receives follow, like, play and retry taps
 * from rows. VoicePlayer.EndListener reports playback progress back into the info row.
 */
public class DynamicDetailActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, View.OnLayoutChangeListener
        , View.OnClickListener, DynamicDetailAdapter.OnViewClickListener, TextWatcher, VoicePlayer.EndListener {


    @BindView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Page index for the next comment request. requestData resets it to 1 on a refresh, and after
     * every successful load it is overwritten with the data.pageNum value from the raw response.
     */
    private int pageNum = 1;
    DynamicDetailAdapter dynamicDetailAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    BigShotUser bigShotUser;
    Dynamic dynamic;
    /**
     * True while the list is in first-page mode. In that mode requests use op "1" and page 1, and
     * an empty or failed result shows the placeholder row instead of appending. It is cleared once
     * comments arrive or removeErrorView runs.
     */
    boolean isRefreshing = true;
    float y = 0;
    /**
     * Keyboard threshold in pixels, set to one third of the screen height by initEditHeight. For
     * example, a 1920 px tall display gives 640.0, so only a bottom-bar shift larger than 640 px
     * counts as the keyboard opening or closing.
     */
    float keyHeight;
    /**
     * Read from the "isFrom" intent extra, false when absent. It is copied into both header items,
     * and when true the scroll listener keeps the follow button hidden in the collapsed toolbar.
     */
    boolean isFrom;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    /**
     * Request codes for startActivityForResult on the login screen. onActivityResult compares them
     * to decide which action to run again after a successful return.
     */
    static final int FOLLOW = 17;
    static final int FABULOUS = 19;
    static final int COMMENT = 20;
    static final int COLLECTION = 21;
    /**
     * JSON keys used to read the page number straight from the raw comment-list response,
     * separately from the Gson parse.
     */
    static final String DATA = "data";
    static final String PAGENUM = "pageNum";
    /**
     * Playback state handed to the adapter through updateAdapter. It is 0 when stopped or paused,
     * 1 after play starts, and 2 once VoicePlayer calls onLoadEndListener.
     */
    int type;
    /**
     * Created lazily on the first play tap and reused after that. onDestroy releases it.
     */
    VoicePlayer voicePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration must come before any request is sent, because follow, comment and collect
        // results reach this screen only through its own @Subscribe methods. onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        // The adapter is created with 0, the same value updateAdapter passes for the stopped
        // state.
        dynamicDetailAdapter = new DynamicDetailAdapter(this, 0);
        recyclerView.setAdapter(dynamicDetailAdapter);
        //设置分隔线样式
        recyclerView.addItemDecoration(new VideoInfoDivider(this,
                SkinCompatResources.getColor(this, R.color.list_divider_line_color2),
                SkinCompatResources.getColor(this, R.color.list_divider_line_color),
                dynamicDetailAdapter.getItems()));
        //增加分隔线item
        recyclerView.addItemDecoration(new VideoInfoItemHeaderDecoration(this, dynamicDetailAdapter.getItems()));
        // Both decorations above take the adapter's live item list, so they see each row added or
        // replaced later without being rebuilt.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh and load-more both start disabled. removeErrorView turns load-more on
        // once comments exist, and nothing in this class turns refresh back on.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // "bean" must carry the Dynamic, because nearly every request reads its dynamicId.
        // "bigShotUser" may be missing, in which case setData falls back to the nickname stored in
        // the dynamic.
        dynamic = getIntent().getParcelableExtra("bean");
        isFrom = getIntent().getBooleanExtra("isFrom", false);
        bigShotUser = (BigShotUser) getIntent().getSerializableExtra("bigShotUser");
        mTvTitle.setText(R.string.dynamic_detail);
        // The bottom bar starts in display mode. showEdit and onLayoutChange swap it to the edit
        // box.
        rl_edit.setVisibility(View.GONE);
        rl_show.setVisibility(View.VISIBLE);
        et_comment.addTextChangedListener(this);
        initEditHeight();//设置弹出键盘的高度

        // The order of these calls builds the rows. On the empty list the head goes in at 0.
        // addInfoHead inserts only when the list is non-empty, so it must follow and lands at 1.
        // The title is appended at 2 and placeholder type 2 at 3. Comments loaded later are
        // appended after these four rows.
        setData();
        setRecyclerViewHead();//添加动态头部数据
        addInfoHead();//添加详情界面信息的头部
        addCommentTitle();//添加评论的首部
        addErrorView(2);//暂无评论首部
        // The detail request refreshes the header once the server answers. The onRefresh call on
        // the next lines sends the first comment page request at the same time, and the two
        // responses may arrive in either order.
        getDynamicDetail();
        // 设置移动的监听
        setTitleChange();
        //进行评论的刷新
        onRefresh();
        // Rows report follow, like, author, retry and play taps back to this activity through the
        // OnViewClickListener methods at the end of the class.
        dynamicDetailAdapter.setOnViewClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 方法名称: onMessageEvent
     * 功能描述: 进行事件的更新
     * 参    数: @param event 事件Bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBigShot event) {
        if ("big_shot_follow".equals(event.getMessage())) {
            // Only an event for the same author id changes state. Only the follow flag is copied
            // across, so the follower count kept in bigShotUser stays as this screen last set it.
            if (bigShotUser != null && event.getBigShotUser() != null && bigShotUser.getDakaId() == event.getBigShotUser().getDakaId()) {
                bigShotUser.setIsFollow(event.getBigShotUser().getIsFollow());
                setData();
                setRecyclerViewHead();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventComment event) {
        if ("dynamic_comment".equals(event.getMessage())) {
            Comment comment = event.getComment();
            // dynamicComment posts this event after a successful publish, so a new comment from
            // this screen is also added here. The dynamicId check ignores comments on other
            // dynamics.
            if (comment != null && dynamic.getDynamicId() == comment.getDynamicId()) {
                addComent(comment);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The event content holds the dynamic id as text, for example "42". It is trimmed before
        // comparing with this dynamic's id, and the event type (1 collected, 0 not) becomes the
        // new isCollect value.
        if ("dynamic_collect".equals(event.getMessage()) && event.getContent() != null && String.valueOf(dynamic.getDynamicId()).equals(event.getContent().trim())) {
            setCollection(event.getType());
        }
    }

    /**
     * 方法名称: initEditHeight
     * 功能描述: 输入键盘高度
     */
    public void initEditHeight() {
        //获取屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics of the default display give the full screen height, which is divided by three
        // below.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //阀值设置为屏幕高度的1/3
        keyHeight = dm.heightPixels / 3.0f;
    }

    /**
     * 方法名称: setRecyclerViewHead
     * 功能描述: 添加头部信息
     */
    public void setRecyclerViewHead() {
        // A fresh head item is built from the current bigShotUser, dynamic and isFrom each time,
        // so calling this after any of them changes redraws the header.
        DynamicCommentHead dynamicCommentHead = new DynamicCommentHead();
        dynamicCommentHead.setBigShotUser(bigShotUser);
        dynamicCommentHead.setDynamic(dynamic);
        dynamicCommentHead.setFrom(isFrom);
        dynamicCommentHead.setViewType(DynamicDetailAdapter.HEAD);
        // Scans for the first item whose view type equals HEAD and replaces it in place. Items
        // with an empty view type are skipped.
        int i = 0;
        for (; i < dynamicDetailAdapter.getCount(); i++) {
            if (TextUtils.isEmpty(dynamicDetailAdapter.getItem(i).getViewType())
                    || !dynamicDetailAdapter.getItem(i).getViewType().equals(DynamicDetailAdapter.HEAD)) {
                continue;
            } else {
                dynamicDetailAdapter.replaceItem(i, dynamicCommentHead);
                break;
            }
        }
        // When no HEAD row is found the loop ends with i equal to the count, and the head is
        // inserted at position 0 instead.
        if (i >= dynamicDetailAdapter.getCount()) {
            dynamicDetailAdapter.addItem(0, dynamicCommentHead);
        }
    }

    /**
     * 方法名称: addInfoHead
     * 功能描述: 添加详情界面head
     */
    public void addInfoHead() {
        // Same replace-or-insert scheme as the head, but for the INFO row. updateAdapter also
        // calls it so the row rebinds with the new playback type.
        DynamicCommentHead dynamicCommentHead = new DynamicCommentHead();
        dynamicCommentHead.setBigShotUser(bigShotUser);
        dynamicCommentHead.setDynamic(dynamic);
        dynamicCommentHead.setFrom(isFrom);
        dynamicCommentHead.setViewType(DynamicDetailAdapter.INFO);
        int i = 0;
        for (; i < dynamicDetailAdapter.getCount(); i++) {
            if (TextUtils.isEmpty(dynamicDetailAdapter.getItem(i).getViewType())
                    || !dynamicDetailAdapter.getItem(i).getViewType().equals(DynamicDetailAdapter.INFO)) {
                continue;
            } else {
                dynamicDetailAdapter.replaceItem(i, dynamicCommentHead);
                break;
            }
        }
        // A missing INFO row is inserted at position 1 only when the list already holds something.
        // On an empty list nothing is added, which is why initData calls setRecyclerViewHead
        // first.
        if (i >= dynamicDetailAdapter.getCount() && dynamicDetailAdapter.getCount() > 0) {
            dynamicDetailAdapter.addItem(1, dynamicCommentHead);
        }
    }

    /**
     * 方法名称: addCommentTitle
     * 功能描述: 添加评论的首部
     */
    public void addCommentTitle() {
        // Each call appends a new title row with no duplicate check, so it is called only once,
        // from initData. addComent later searches for this row to place new comments under it.
        Comment comment = new Comment();
        comment.setTitleType("0");
        comment.setViewType(DynamicDetailAdapter.TITLE);
        dynamicDetailAdapter.addItem(comment);
    }

    /**
     * 方法名称: addErrorView
     * 功能描述: 添加没数据view
     */
    public void addErrorView(int type) {
        // Replaces the first ERROR row with a new one carrying the given type, or appends one when
        // none exists and the list is non-empty. Types used in this class: 2 at start and on
        // retry, 3 for an empty first page, 7 for a network failure and 1 for server or code-9001
        // errors.
        int i = 0;
        for (; i < dynamicDetailAdapter.getCount(); i++) {
            if (TextUtils.isEmpty(dynamicDetailAdapter.getItem(i).getViewType())
                    || !dynamicDetailAdapter.getItem(i).getViewType().equals(DynamicDetailAdapter.ERROR)) {
                continue;
            } else {
                Comment comment = new Comment();
                comment.setErrorType(type);
                comment.setViewType(DynamicDetailAdapter.ERROR);
                comment.setTitleType(getString(R.string.news_detail_comment));
                dynamicDetailAdapter.replaceItem(i, comment);
                break;
            }
        }
        if (i >= dynamicDetailAdapter.getCount() && dynamicDetailAdapter.getCount() > 0) {
            Comment comment = new Comment();
            comment.setViewType(DynamicDetailAdapter.ERROR);
            comment.setTitleType(getString(R.string.news_detail_comment));
            comment.setErrorType(type);
            dynamicDetailAdapter.addItem(comment);
        }

    }

    /**
     * 方法名称: removeErrorView
     * 功能描述: 移除nodataview
     */
    public void removeErrorView() {
        // Leaves first-page mode, removes the first ERROR row if any, and enables load-more. It
        // runs before the first comment page is appended and before a newly published comment is
        // inserted.
        isRefreshing = false;
        int i = 0;
        for (; i < dynamicDetailAdapter.getCount(); i++) {
            if (TextUtils.isEmpty(dynamicDetailAdapter.getItem(i).getViewType())
                    || !dynamicDetailAdapter.getItem(i).getViewType().equals(DynamicDetailAdapter.ERROR)) {
                continue;
            } else {
                break;
            }
        }
        // i below the count means an ERROR row was found at that index. Otherwise the loop ran off
        // the end and nothing is removed.
        if (i < dynamicDetailAdapter.getCount() && dynamicDetailAdapter.getCount() > 0) {
            dynamicDetailAdapter.removeItem(i);
        }
        swipeToLoadLayout.setLoadMoreEnabled(true);

    }

    /**
     * 方法名称: setData
     * 功能描述: 设置数据
     */
    public void setData() {
        // Fills the toolbar title, the follow label, the collect icon and the comment badge. When
        // bigShotUser is null, the nickname comes from the dynamic and the label reads "follow".
        if (dynamic != null) {
            if (bigShotUser == null) {
                if (TextUtils.isEmpty(dynamic.getNickName())) {
                    tv_title.setText("");
                } else {
                    tv_title.setText("" + dynamic.getNickName());
                }
                tv_title_right.setText(R.string.follow);
            }
            // isCollect of 1 selects the highlighted icon, and any other value shows the gray one.
            if (dynamic.getIsCollect() == 1) {
                tv_collection.setCompoundDrawablesWithIntrinsicBounds(TDevice.getDrawable(getResources(), R.mipmap.collection_select), null, null, null);
            } else {
                tv_collection.setCompoundDrawablesWithIntrinsicBounds(TDevice.getDrawable(getResources(), R.mipmap.collection_gray), null, null, null);
            }

            // The badge is hidden at zero or below. For example, num 3 shows "3", and addComent
            // increments num before calling here.
            if (dynamic.getNum() > 0) {
                tv_comment_num.setVisibility(View.VISIBLE);
                tv_comment_num.setText("" + dynamic.getNum());
            } else {
                tv_comment_num.setVisibility(View.GONE);
            }
        }
        // This block runs last, so when an author object exists its nickname and follow state
        // override anything set from the dynamic above.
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
     * 方法名称: setTitleChange
     * 功能描述: 改变头部信息
     */
    public void setTitleChange() {
        // Swaps the toolbar between the generic title and the author nickname plus follow button,
        // depending on how far the first row has scrolled up.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Running sum of vertical scroll deltas.
                y = y + dy;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Position 0 or -1 means the head row is still the first visible item, or that
                // nothing is visible. The toggles below act only while the view at that position
                // exists.
                int positon = manager.findFirstVisibleItemPosition();
                View view = manager.findViewByPosition(positon);
                // Scroll distance is the negated top of the first visible view. With the threshold
                // T = TDevice.dip2px(this, 65), a scroll of T or more shows the nickname. Below
                // T/2 the generic title returns, and between the two nothing changes, which avoids
                // flicker. If T is 130, then 140 shows the nickname, 60 restores the title, and
                // 100 keeps whichever is showing.
                int scroll = view == null ? 0 : view.getTop() * -1;
                //RecyclerView获取滚动位置
                if (positon <= 0 && view != null && scroll >= TDevice.dip2px(DynamicDetailActivity.this, 65)) {
                    tv_title.setVisibility(View.VISIBLE);
                    // Screens opened with isFrom true never show the follow button in the
                    // collapsed toolbar.
                    if (isFrom) {
                        tv_title_right.setVisibility(View.GONE);
                    } else {
                        tv_title_right.setVisibility(View.VISIBLE);
                    }
                    mTvTitle.setVisibility(View.GONE);
                } else if (positon <= 0 && view != null && scroll < TDevice.dip2px(DynamicDetailActivity.this, 65) / 2) {
                    tv_title.setVisibility(View.GONE);
                    tv_title_right.setVisibility(View.GONE);
                    mTvTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 方法名称: getDynamicDetail
     * 功能描述: 获取详情
     */
    public void getDynamicDetail() {
        // Shows a progress dialog, and each callback path dismisses it except onError.
        DialogUtil.showProgressDialog(this);
        // The same response body is parsed twice below, once as a ResultBean of BigShotUser and
        // once as a ResultBean of Dynamic. Only the first parse's code decides success.
        Api.getDynamicDetail(dynamic.getDynamicId(), dynamic.getDakaId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(DynamicDetailActivity.this);
            }

            @Override
            public void onSuccess(Call call, final String result) {
                DialogUtil.dismissDialog();
                // Parse failures are caught and leave the bean null, which routes to the silent
                // branch at the end.
                ResultBean<BigShotUser> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<BigShotUser>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Second parse of the identical JSON, this time reading the data object as a
                // Dynamic.
                ResultBean<Dynamic> resultBeanDynamic = null;
                try {
                    Type type = new TypeToken<ResultBean<Dynamic>>() {
                    }.getType();
                    resultBeanDynamic = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(DynamicDetailActivity.this, resultBean.getCode())) {
                    String num;
                    // The detail response replaces bigShotUser, so its follower count is carried
                    // over from the old object, or "0" if there was none or it was empty. For
                    // example, an old num "12" stays "12" on the new object.
                    if (bigShotUser != null && !TextUtils.isEmpty(bigShotUser.getNum())) {
                        num = bigShotUser.getNum();
                    } else {
                        num = "0";
                    }
                    if (resultBean.getData() != null) {
                        bigShotUser = resultBean.getData();
                        bigShotUser.setNum(num);
                    }
                    // A non-null Dynamic from the response replaces the field, so later requests
                    // use the server's copy.
                    if (resultBeanDynamic.getData() != null) {
                        dynamic = resultBeanDynamic.getData();
                    }
                    setData();
                    setRecyclerViewHead();
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    // When validation fails and the code is not 9001, the server message is
                    // toasted. Code 9001 and an unparsable body show nothing here.
                    if (resultBean != null) {
                        SimplexToast.showShort(DynamicDetailActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(DynamicDetailActivity.this);
            }
        });
    }

    /**
     * 方法名称: requestData
     * 功能描述: 加载界面数据
     */
    protected void requestData() {
        // Page size is fixed at 15. A refresh asks for page 1 with op "1", while load-more asks
        // for the stored pageNum with op "0". That stored value is whatever the previous response
        // reported in data.pageNum.
        if (isRefreshing) {
            pageNum = 1;
            getDynamicCommentList(dynamic.getDynamicId(), "1", pageNum, 15);
        } else {
            getDynamicCommentList(dynamic.getDynamicId(), "0", pageNum, 15);

        }
    }

    /**
     * 方法名称: getDynamicCommentList
     * 功能描述: 获取评论列表
     */
    public void getDynamicCommentList(int dynamicId, String op, int page, final int pageSize) {
        // Every callback path clears the refreshing and loading spinners. Placeholders and
        // disabled gestures are applied only in first-page mode, so a failed load-more leaves the
        // existing comments in place.
        Api.getDynamicCommentList(dynamicId, op, page, pageSize, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure on the first page shows placeholder type 7 and disables both
                // gestures. Retry then depends on onErrorClick.
                if (isRefreshing) {
                    addErrorView(7);
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                HttpUtils.networkAnomaly(DynamicDetailActivity.this);
            }

            @Override
            public void onSuccess(Call call, final String result) {
                ResultBean<PageBean<Comment>> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<PageBean<Comment>>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // HttpUtils.validate decides success from the response code. The 9001 and fallback
                // branches below handle the rest.
                if (resultBean != null && HttpUtils.validate(DynamicDetailActivity.this, resultBean.getCode())) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (isRefreshing) {
                        // A non-empty first page removes the placeholder and appends the comments.
                        // An empty or null item list keeps first-page mode and shows placeholder
                        // type 3.
                        if (resultBean.getData().getItems() != null && !resultBean.getData().getItems().isEmpty()) {
                            isRefreshing = false;
                            removeErrorView();
                            // A page shorter than the page size marks the end. For example, 9
                            // items against 15 sets no-more, while exactly 15 allows another load.
                            if (resultBean.getData().getItems().size() < pageSize) {
                                swipeToLoadLayout.setNoMore(true);
                            }
                            // titleType "0" is set on each loaded comment, the same value
                            // addCommentTitle and addComent use.
                            for (Comment comment : resultBean.getData().getItems()) {
                                comment.setTitleType("0");
                            }

                            dynamicDetailAdapter.addAll(resultBean.getData().getItems());
                        } else {
                            isRefreshing = true;
                            addErrorView(3);
                            swipeToLoadLayout.setRefreshEnabled(false);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    } else {
                        // A load-more page that is null or shorter than 15 ends paging. Only
                        // non-null items are appended.
                        isRefreshing = false;
                        if (resultBean.getData().getItems() == null || resultBean.getData().getItems().size() < pageSize) {
                            swipeToLoadLayout.setNoMore(true);
                        }
                        if (resultBean.getData().getItems() != null) {
                            for (Comment comment : resultBean.getData().getItems()) {
                                comment.setTitleType("0");
                            }
                            dynamicDetailAdapter.addAll(resultBean.getData().getItems());
                        }
                    }

                    // The page number is read from the raw JSON rather than from the Gson bean. A
                    // missing data object or pageNum key throws JSONException, which is caught and
                    // leaves pageNum unchanged.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String page = jsonObject.getJSONObject(DATA).getString(PAGENUM);
                        if (!TextUtils.isEmpty(page)) {
                            pageNum = Integer.valueOf(page);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (resultBean != null && resultBean.getCode().equals("9001")) {
                    // Code 9001 stops the spinners without a toast, and shows placeholder type 1
                    // only in first-page mode.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (isRefreshing) {
                        addErrorView(1);
                        swipeToLoadLayout.setRefreshEnabled(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                } else {
                    // Any other outcome toasts the server message when one was parsed, and in
                    // first-page mode shows placeholder type 1.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    if (resultBean != null) {
                        SimplexToast.showShort(DynamicDetailActivity.this, "" + resultBean.getMsg());
                    }
                    if (isRefreshing) {
                        addErrorView(1);
                        swipeToLoadLayout.setRefreshEnabled(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                // A server error response follows the same rule as a network failure, but with
                // placeholder type 1.
                if (isRefreshing) {
                    addErrorView(1);
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                HttpUtils.serverException(DynamicDetailActivity.this);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so a tap
        // outside the bottom bar both hides the keyboard and still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideSoftKeyBoard(ll_bottom, ev)) {
                hideSoftKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Determine whether the touch lies outside the view, so the keyboard should be hidden
     */
    private boolean isShouldHideSoftKeyBoard(View v, MotionEvent event) {
        // Bounds come from getLocationInWindow plus the view's size, and are compared with the
        // event coordinates using strict inequalities, so a touch exactly on an edge counts as
        // outside. A null view returns false. For example, a bar at y 1700 and 220 px high spans
        // 1700 to 1920, so a touch at y 1500 returns true.
        if (v != null) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 方法名称: followBig
     * 功能描述: 进行关注
     */
    public void followBig(final BigShotUser bigShotUser) {
        // The bigShotUser parameter is the object whose fields are changed on success. Callers
        // pass the field, so the change is visible to the whole screen.
        DialogUtil.showProgressDialog(this);
        Api.followBig(AccountHelper.getUid(), bigShotUser.getDakaId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(DynamicDetailActivity.this);
            }

            @Override
            public void onSuccess(Call call, final String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(DynamicDetailActivity.this, resultBean.getCode())) {
                    // On success the follow flag is set and the count string is parsed and
                    // incremented, with empty treated as 0. For example, "12" becomes "13" and ""
                    // becomes "1". The posted event reaches onMessageEvent here, which redraws the
                    // title and header.
                    bigShotUser.setIsFollow(1);
                    bigShotUser.setNum("" + ((TextUtils.isEmpty(bigShotUser.getNum()) ? 0 : Integer.valueOf(bigShotUser.getNum())) + 1));
                    MessageEventBigShot event = new MessageEventBigShot("big_shot_follow", "");
                    event.setBigShotUser(bigShotUser);
                    EventBus.getDefault().post(event);
                    SimplexToast.showShort(DynamicDetailActivity.this, R.string.follow_success);
                } else if (resultBean != null && resultBean.getCode().equals("ALREADY_ATTENTION")) {
                    // ALREADY_ATTENTION marks the author as followed and posts the same event, but
                    // leaves the count unchanged.
                    bigShotUser.setIsFollow(1);
                    MessageEventBigShot event = new MessageEventBigShot("big_shot_follow", "");
                    event.setBigShotUser(bigShotUser);
                    EventBus.getDefault().post(event);
                    SimplexToast.showShort(DynamicDetailActivity.this, R.string.follow_is);
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(DynamicDetailActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(DynamicDetailActivity.this);
            }
        });
    }

    /**
     * 方法名称: cancelfollowBig
     * 功能描述: 取消关注
     */
    public void cancelfollowBig(final BigShotUser bigShotUser) {
        // Mirror of followBig using cancelFollowBig, with no special code besides 9001.
        DialogUtil.showProgressDialog(this);
        Api.cancelFollowBig(AccountHelper.getUid(), bigShotUser.getDakaId(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(DynamicDetailActivity.this);
            }

            @Override
            public void onSuccess(Call call, final String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(DynamicDetailActivity.this, resultBean.getCode())) {
                    bigShotUser.setIsFollow(0);
                    // The count is decremented the same way. For example, "13" becomes "12", and
                    // an empty string is treated as 0 before the subtraction.
                    bigShotUser.setNum("" + ((TextUtils.isEmpty(bigShotUser.getNum()) ? 0 : Integer.valueOf(bigShotUser.getNum())) - 1));
                    MessageEventBigShot event = new MessageEventBigShot("big_shot_follow", "");
                    event.setBigShotUser(bigShotUser);
                    EventBus.getDefault().post(event);
                    SimplexToast.showShort(DynamicDetailActivity.this, R.string.cancel_follow_success);
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(DynamicDetailActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(DynamicDetailActivity.this);
            }
        });
    }

    /**
     * 方法名称: dynamicFabulous
     * 功能描述: 进行点赞
     */
    public void dynamicFabulous(final Dynamic dynamic) {
        // The like count is incremented on the Dynamic passed in. onClickFabulous passes the
        // field, so setData then runs against the updated object. No EventBus event is posted for
        // likes.
        DialogUtil.showProgressDialog(this);
        Api.dynamicFabulous(dynamic.getDynamicId(), AccountHelper.getUid(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(DynamicDetailActivity.this);
            }

            @Override
            public void onSuccess(Call call, final String result) {
                DialogUtil.dismissDialog();
                ResultBean<String> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(DynamicDetailActivity.this, resultBean.getCode())) {
                    dynamic.setPraiseNum(dynamic.getPraiseNum() + 1);
                    setData();
                    SimplexToast.showShort(DynamicDetailActivity.this, R.string.praise_success);
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(DynamicDetailActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(DynamicDetailActivity.this);
            }
        });
    }

    /**
     * 方法名称: dynamicComment
     * 功能描述: 进行评论
     */
    public void dynamicComment(final Dynamic dynamic, final String comment) {
        // The text sent is the trimmed contents of the edit box, as publishComment passes them.
        // The comment row is built locally on success rather than reloaded from the server.
        DialogUtil.showProgressDialog(this);
        Api.dynamicComment(dynamic.getDynamicId(), AccountHelper.getUid(), comment, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(DynamicDetailActivity.this);
            }

            @Override
            public void onSuccess(Call call, final String result) {
                DialogUtil.dismissDialog();
                ResultBean<Integer> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<Integer>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resultBean != null && HttpUtils.validate(DynamicDetailActivity.this, resultBean.getCode())) {
                    // The local comment takes the current device time, the account's avatar and
                    // nickname, and the id returned as the response data, so it can be shown
                    // without another request.
                    Comment bean = new Comment();
                    Calendar calendar = Calendar.getInstance();
                    // The pattern gives strings such as "2000-01-31 13:05:09", with a 24-hour
                    // clock and the default locale.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = calendar.getTime();
                    bean.setTime(df.format(date));
                    bean.setHeadImgUrl(AccountHelper.getHeadimgUrl());
                    bean.setNickName(AccountHelper.getNikeName());
                    bean.setComment(comment);
                    bean.setId(resultBean.getData());
                    bean.setTitleType("0");
                    bean.setDynamicId(dynamic.getDynamicId());
                    // The event loops back to onMessageEvent(MessageEventComment), which calls
                    // addComent to insert the row, bump the count and clear the input.
                    MessageEventComment event = new MessageEventComment("dynamic_comment", "");
                    event.setComment(bean);
                    EventBus.getDefault().post(event);
                    hideSoftKeyboard();
                    SimplexToast.showShort(DynamicDetailActivity.this, R.string.comment_success);
                } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                    if (resultBean != null) {
                        SimplexToast.showShort(DynamicDetailActivity.this, "" + resultBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(DynamicDetailActivity.this);
            }
        });
    }

    /**
     * 方法名称: addComent
     * 功能描述: 添加评论
     */
    public void addComent(Comment comment) {
        // removeErrorView runs first so that an empty-state row never sits between the title and
        // the new comment. It also switches the list out of first-page mode.
        removeErrorView();
        dynamic.setNum(dynamic.getNum() + 1);
        // Finds the TITLE row. When it is missing, i ends equal to the count.
        int i = 0;
        for (; i < dynamicDetailAdapter.getCount(); i++) {
            if (TextUtils.isEmpty(dynamicDetailAdapter.getItem(i).getViewType())
                    || !dynamicDetailAdapter.getItem(i).getViewType().equals(DynamicDetailAdapter.TITLE)) {
                continue;
            } else {
                break;
            }
        }
        comment.setTitleType("0");
        // The comment goes directly under the title, ahead of older comments. If the title is the
        // last row, or no title was found, it is appended. For example, with rows HEAD, INFO,
        // TITLE and two comments, i is 2 and the new comment lands at 3.
        if (i + 1 < dynamicDetailAdapter.getCount() && dynamicDetailAdapter.getCount() > 0) {
            dynamicDetailAdapter.addItem(i + 1, comment);
        } else {
            dynamicDetailAdapter.addItem(comment);
        }
        setData();
        et_comment.setText("");
        //滚动到这下面
        recyclerView.scrollToPosition(i);
        // After the jump to position i, the offset call pins the title row to the top edge so the
        // new comment sits just below it.
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(i, 0);
    }

    /**
     * 方法名称: collectDynamic
     * 功能描述: 进行动态收藏
     */
    public void collectDynamic(final Dynamic dynamic) {
        // Sends the dynamic id, user id, content and nickname. On success isCollect is not changed
        // here directly: the posted event with type 1 comes back to onMessageEvent(MessageEvent),
        // which calls setCollection.
        DialogUtil.showProgressDialog(this);
        Api.collectDynamic(dynamic.getDynamicId(), AccountHelper.getUid(), dynamic.getContent(),
                dynamic.getNickName(), new BaseHttpResponseCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        DialogUtil.dismissDialog();
                        HttpUtils.networkAnomaly(DynamicDetailActivity.this);
                    }

                    @Override
                    public void onSuccess(Call call, final String result) {
                        DialogUtil.dismissDialog();
                        ResultBean<String> resultBean = null;
                        try {
                            Type type = new TypeToken<ResultBean<String>>() {
                            }.getType();
                            resultBean = AppOperator.createGson().fromJson(result, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (resultBean != null && HttpUtils.validate(DynamicDetailActivity.this, resultBean.getCode())) {
                            MessageEvent event = new MessageEvent("dynamic_collect", "" + dynamic.getDynamicId());
                            event.setType(1);
                            EventBus.getDefault().post(event);
                            SimplexToast.showShort(DynamicDetailActivity.this, R.string.collection_success);
                        } else if (resultBean != null && resultBean.getCode().equals("ALREADY_COLLECT")) {
                            // ALREADY_COLLECT is treated as collected too, and additionally sets
                            // result code 1 with the author so the calling screen receives it.
                            MessageEvent event = new MessageEvent("dynamic_collect", "" + dynamic.getDynamicId());
                            event.setType(1);
                            EventBus.getDefault().post(event);
                            Intent intent = new Intent();
                            intent.putExtra("bean", bigShotUser);
                            setResult(1, intent);
                            SimplexToast.showShort(DynamicDetailActivity.this, R.string.collection_is);
                        } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                            if (resultBean != null) {
                                SimplexToast.showShort(DynamicDetailActivity.this, "" + resultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response) {
                        super.onError(call, response);
                        HttpUtils.serverException(DynamicDetailActivity.this);
                    }
                });
    }

    /**
     * Stores the given state (1 collected, 0 not) and redraws the icon through setData.
     */
    public void setCollection(int type) {
        dynamic.setIsCollect(type);
        setData();
    }

    /**
     * 方法名称: cancelCollectDynamic
     * 功能描述: 取消收藏
     */
    public void cancelCollectDynamic(final Dynamic dynamic) {
        // Mirror of collectDynamic using cancelCollectDynamic. Success posts the collect event
        // with type 0, which clears isCollect through the same subscriber.
        DialogUtil.showProgressDialog(this);
        Api.cancelCollectDynamic(dynamic.getDynamicId(), AccountHelper.getUid(), dynamic.getContent(),
                dynamic.getNickName(), new BaseHttpResponseCallback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        DialogUtil.dismissDialog();
                        HttpUtils.networkAnomaly(DynamicDetailActivity.this);
                    }

                    @Override
                    public void onSuccess(Call call, final String result) {
                        DialogUtil.dismissDialog();
                        ResultBean<String> resultBean = null;
                        try {
                            Type type = new TypeToken<ResultBean<String>>() {
                            }.getType();
                            resultBean = AppOperator.createGson().fromJson(result, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (resultBean != null && HttpUtils.validate(DynamicDetailActivity.this, resultBean.getCode())) {
                            MessageEvent event = new MessageEvent("dynamic_collect", "" + dynamic.getDynamicId());
                            event.setType(0);
                            EventBus.getDefault().post(event);
                            SimplexToast.showShort(DynamicDetailActivity.this, R.string.cancel_collection_success);
                        } else if (resultBean == null || !resultBean.getCode().equals("9001")) {
                            if (resultBean != null) {
                                SimplexToast.showShort(DynamicDetailActivity.this, "" + resultBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response) {
                        super.onError(call, response);
                        HttpUtils.serverException(DynamicDetailActivity.this);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Forces first-page mode before requesting, so the response is handled by the first-page
        // branch.
        isRefreshing = true;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Uses the current isRefreshing, which is false after the first page loads, so this
        // requests the stored pageNum.
        requestData();
    }

    @Override
    @OnClick({R.id.tv_follow, R.id.tv_title_right, R.id.tv_comment, R.id.tv_comments, R.id.tv_comment_num, R.id.tv_publish, R.id.tv_collection})
    public void onClick(View view) {
        // Reached both through the ButterKnife bindings above and through the View.OnClickListener
        // interface.
        switch (view.getId()) {
            case R.id.tv_follow:
            case R.id.tv_title_right:
                // The follow buttons act only when an author object exists.
                if (bigShotUser != null) {
                    onClickFollow();
                }
                break;
            case R.id.tv_collection:
                collection();
                break;
            case R.id.tv_comment:
                // When not logged in, the login screen opens with request code 0. That code
                // matches none of the retry codes, so nothing resumes after login.
                if (AccountHelper.isLogin()) {
                    showEdit();
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.tv_comment_num:
            case R.id.tv_comments:
                // Jumps to position 1, the INFO row in the order built by initData, and aligns it
                // with the top.
                recyclerView.scrollToPosition(1);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(1, 0);
                break;
            case R.id.tv_publish:
                // 发布评论
                if (!TextUtils.isEmpty(et_comment.getText().toString().trim())) {
                    // Whitespace-only input is ignored, and publishComment checks the login again.
                    publishComment();
                }
                break;
        }
    }

    /**
     * 方法名称: onClickFollow
     * 功能描述: 点击关注
     */
    public void onClickFollow() {
        if (AccountHelper.isLogin()) {
            // A follow flag of 1 sends an unfollow request, and any other value sends a follow
            // request.
            if (bigShotUser != null && bigShotUser.getIsFollow() == 1) {
                cancelfollowBig(bigShotUser);
            } else {
                followBig(bigShotUser);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, FOLLOW);
        }
    }

    /**
     * 方法名称: showEdit
     * 功能描述: 显示键盘
     */
    public void showEdit() {
        // Switches the bottom bar to the edit box, gives it focus and asks the input method to
        // show the keyboard, with no flags.
        rl_edit.setVisibility(View.VISIBLE);
        rl_show.setVisibility(View.GONE);
        et_comment.setFocusable(true);
        et_comment.setFocusableInTouchMode(true);
        et_comment.requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(et_comment, 0);
    }

    /**
     * 方法名称: publishComment
     * 功能描述: 发布评论
     */
    public void publishComment() {
        // Without a login the text stays in the box, and onActivityResult calls this again with
        // request code COMMENT.
        if (AccountHelper.isLogin()) {
            dynamicComment(dynamic, et_comment.getText().toString().trim());
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, COMMENT);
        }
    }

    /**
     * 方法名称: collection
     * 功能描述: 进行收藏
     */
    public void collection() {
        // Toggles on the current isCollect, where 1 means cancel. The UI flips only when the
        // EventBus echo arrives.
        if (AccountHelper.isLogin()) {
            if (dynamic.getIsCollect() == 1) {
                cancelCollectDynamic(dynamic);
            } else {
                collectDynamic(dynamic);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, COLLECTION);
        }
    }

    /**
     * 方法名称: onClickFabulous
     * 功能描述: 点击点赞
     */
    public void onClickFabulous() {
        if (AccountHelper.isLogin()) {
            dynamicFabulous(dynamic);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, FABULOUS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10001 reruns the action tied to the request code, which checks the login
        // again before sending. Result code 1 with a "bean" extra instead carries an updated
        // author back from a screen launched for a result.
        if (resultCode == 10001) {
            if (requestCode == FOLLOW) {
                onClickFollow();
            } else if (requestCode == FABULOUS) {
                onClickFabulous();
            } else if (requestCode == COMMENT) {
                publishComment();
            } else if (requestCode == COLLECTION) {
                collection();
            }
        } else if (resultCode == 1 && data != null) {
            // The returned author replaces the field, the screen redraws, and the same result is
            // passed on to this activity's own caller.
            BigShotUser bigShotUser = (BigShotUser) data.getSerializableExtra("bean");
            if (bigShotUser != null) {
                this.bigShotUser = bigShotUser;
                setData();
                setRecyclerViewHead();
                Intent intent = new Intent();
                intent.putExtra("bean", bigShotUser);
                setResult(1, intent);
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so that the first layout pass does not count. If ll_bottom's
        // bottom rises by more than keyHeight the keyboard is treated as open and the edit box is
        // shown. If it drops by more than keyHeight the bar returns to display mode. For example,
        // with keyHeight 640, a change from 1920 to 1100 (a drop of 820 in the bottom coordinate)
        // opens edit mode.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            if (rl_edit.getVisibility() == View.GONE) {
                rl_edit.setVisibility(View.VISIBLE);
                rl_show.setVisibility(View.GONE);
                et_comment.setFocusable(true);
                et_comment.setFocusableInTouchMode(true);
                et_comment.requestFocus();
            }
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight)) {
            rl_edit.setVisibility(View.GONE);
            rl_show.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFollowClick() {
        // Row taps go through the same login-checked paths as the toolbar buttons.
        onClickFollow();
    }

    @Override
    public void onFabulousClick() {
        onClickFabulous();
    }

    @Override
    public void onRewardClick() {

    }

    @Override
    public void onBigShotClick() {
        // When no author object exists, a minimal one is built from the dynamic's avatar, author
        // id and nickname. An existing author is left as it is.
        if (bigShotUser == null) {
            bigShotUser = new BigShotUser();
            bigShotUser.setHeadImgUrl(dynamic.getHeadImgUrl());
            bigShotUser.setDakaId(dynamic.getDakaId());
            bigShotUser.setNickName(dynamic.getNickName());
        }
    }

    @Override
    public void onErrorClick() {
        // Returns to first-page mode and shows placeholder type 2 before asking again, so the next
        // response replaces it through the first-page branch.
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

    @Override
    public void onPlayClick() {
        // A tap while audio is playing pauses it and resets the row to type 0.
        if (voicePlayer != null && voicePlayer.mediaPlayer.isPlaying()) {
            type = 0;
            voicePlayer.pause();
            updateAdapter(0);
        } else {
            // An existing player is stopped and pointed at the dynamic's audio URL again.
            // Otherwise a new player is created with a SeekBar that is not attached to any layout,
            // and this activity registers as its end listener.
            if (voicePlayer != null) {
                voicePlayer.stop();
                voicePlayer.setVideoUrl(dynamic.getAudioUrl());
                updateAdapter(0);
            } else {
                voicePlayer = new VoicePlayer(dynamic.getAudioUrl(), new SeekBar(this));
                voicePlayer.setOnEndListener(this);
            }
            // Every start path marks the state as 1 and rebinds the info row before play is
            // called.
            type = 1;
            updateAdapter(type);
            voicePlayer.play();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an empty box selects the gray background. Whitespace-only text gets the enabled
        // style, although the publish tap still ignores it after trimming.
        if (TextUtils.isEmpty(et_comment.getText().toString())) {
            tv_publish.setBackgroundResource(R.drawable.bg_gray_cir_45);
        } else {
            tv_publish.setBackgroundResource(R.drawable.bg_gray_cir_enable);
        }
    }

    public void updateAdapter(int type) {
        // The type must be set before addInfoHead replaces the INFO row, so that the new row is
        // bound with the updated playback state.
        dynamicDetailAdapter.setType(type);
        addInfoHead();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and unregisters from EventBus. Callbacks from requests still in
        // flight can still reach this activity afterwards.
        super.onDestroy();
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // Leaving the screen stops any playing audio and resets the row. The keyboard layout
        // listener is detached here and attached again in onResume.
        super.onPause();
        if (voicePlayer != null && voicePlayer.mediaPlayer.isPlaying()) {
            voicePlayer.stop();
            updateAdapter(0);
        }
        ll_bottom.removeOnLayoutChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (voicePlayer != null && type == 2) {
            if (!voicePlayer.mediaPlayer.isPlaying()) {
            }
        }
        // Attached on every resume, balancing the removal in onPause.
        ll_bottom.addOnLayoutChangeListener(this);
    }

    @Override
    public void onEndListener() {
        // Playback end resets both the adapter and the local type to the stopped state.
        updateAdapter(0);
        type = 0;
    }

    @Override
    public void onLoadEndListener() {
        // Type 2 is set here and pushed to the info row.
        type = 2;
        updateAdapter(type);
    }


}
