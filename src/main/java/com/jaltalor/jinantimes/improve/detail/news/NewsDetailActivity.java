/*
 * Shows one news article as a single RecyclerView list: a WebView body, share row, word-cloud and
 * encyclopedia sections, recommended articles, and a paged comment list, with a bottom bar for
 * commenting, liking, bookmarking and sharing. initData reads the StrategyNews from the intent and
 * init first inserts fixed placeholder rows, which the detail, recommendation and comment requests
 * later replace or extend by view type or fixed index. Page JavaScript calls the
 * @JavascriptInterface methods to open images and links and to drive iFlytek text-to-speech, and
 * the activity reports play and follow state back through javascript: URLs. Login-gated actions
 * start LoginActivity and resume in onActivityResult.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.ShareHelper;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.BannerBean;
import com.jaltalor.jinantimes.bean.BigShotUser;
import com.jaltalor.jinantimes.bean.CloudBaikeBean;
import com.jaltalor.jinantimes.bean.CloudNewsComment;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.IsReadMessageEvent;
import com.jaltalor.jinantimes.bean.NewsComment;
import com.jaltalor.jinantimes.bean.NewsDetailRecommandBean;
import com.jaltalor.jinantimes.bean.PraiseUser;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventBigShot;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.detail.video.decoration.VideoInfoItemHeaderDecoration;
import com.jaltalor.jinantimes.improve.detail.video.decoration.VideoInfoDivider;
import com.jaltalor.jinantimes.improve.main.information.activity.NewsSearchActivity;
import com.jaltalor.jinantimes.improve.main.information.activity.SpecialActivity;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.improve.photo.PhotoActivity;
import com.jaltalor.jinantimes.improve.photo.PhotoViewPagerActivity;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnLoadMoreListener;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.Log;
import com.jaltalor.jinantimes.utils.NetworkUtils;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.SystemUtils;
import com.jaltalor.jinantimes.utils.TDevice;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseActivity implements TextWatcher, OnLoadMoreListener, View.OnLayoutChangeListener, NewsDetailAdapter.ItemClick, NewsDetailAdapter.LoadErrorListener {
    /**
     * Comment counter on the bottom bar; setData hides it at zero and caps the text at "999+".
     */
    @BindView(R.id.detail_tv_count) TextView mTv_count;
    @BindView(R.id.swipe_target) RecyclerView recyclerView;
    @BindView(R.id.tv_collection) TextView mIv_collection;
    @BindView(R.id.et_comment) EditText et_comment;
    @BindView(R.id.rl_edit) RelativeLayout rl_edit;
    @BindView(R.id.rl_show) RelativeLayout rl_show;
    @BindView(R.id.ll_bottom) LinearLayout ll_bottom;
    @BindView(R.id.tv_publish) TextView mTv_publish;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.detail_empty) EmptyLayout emptyLayout;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_content) RelativeLayout rl_content;
    @BindView(R.id.fl_praise) FrameLayout fl_praise;
    @BindView(R.id.tv_praise_number) TextView tv_praise_number;
    /**
     * Holds every list row in order; the index-based inserts in addCloudNewHead, addBaikeNewHead
     * and addRecommendNewsHead assume the layout init builds.
     */
    NewsDetailAdapter mAdapter;
    List<PraiseUser> headImgList;
    /**
     * Article passed in as the "bean" extra; it must be non-null, since initData dereferences it
     * at once, and later requests overwrite its counts and flags in place.
     */
    StrategyNews strategyNews;
    /**
     * Cached article WebView; responseToHtml and jsChangeFollowStatus fill it from the visible
     * WebViewHolder when setWebView has not been called.
     */
    WebView mWebView;
    /**
     * Set only when the page calls dakaJumpApp, so follow events are matched against the author
     * the page last reported.
     */
    BigShotUser bigShotUser;
    SpeechSynthesizer mTts;
    Synthesizer synthesizer;
    /**
     * Pre-filled with the intent "type" extra, or -1 when it is absent; goodPraise, pushComment,
     * collect and getNewsDetail switch it to 1 once the article's cType is 1, and it then stays 1.
     */
    String id;
    AudioManager audioManager;
    private boolean isPush;
    /**
     * Parent comment id sent with pushComment: the tapped comment's id for a reply, or "" for a
     * new top-level comment.
     */
    private String pId;
    /**
     * Set in onActivityResult when a child screen returns result 3, so the next onResume reports
     * stopped (3) to the page instead of resuming speech.
     */
    private boolean isPlay = false;
    private int type;
    static final String DATA = "data";
    static final String PAGENUM = "pageNum";
    static final int FOLLOW = 17;
    /**点赞*/
    static final int LIKE = 19;
    /**评论*/
    static final int COMMENT = 20;
    /**收藏*/
    static final int COLLECTION = 21;
    /**
     * Next comment page to request; onLoadMore increments it after each request, so after the
     * first load it reads 2.
     */
    int pageNum = 1;
    /**
     * True until a comment page with items loads; getCommentList uses it to tell a first load,
     * which may show the error row, from a load-more.
     */
    boolean isRefreshing = true;
    private int lastPosition = 0;
    /**
     * Running vertical offset of the list, built from scroll deltas in initWidget and used by
     * setRecyclerViewScroll to restore the position.
     */
    private int lastOffset = 0;
    //正文是否已经可以展示；0：正文可展示；非0：正文已撤下
    private int newsStatus = 0;
    private LinearLayoutManager mLayoutManager;
    //尚未朗读的正文
    private  String text ="";
    //拆分阅读字数
    private long contentBit = 2048;
    //朗读状态：0 开始，1 暂停，2 继续，3 停止
    private int status;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_detail;
    }

    @TargetApi(23)
    @Override
    protected void initWidget() {
        super.initWidget();
        // The same layout manager is kept in mLayoutManager so setRecyclerViewScroll can restore
        // the offset without a cast.
        mLayoutManager = new LinearLayoutManager(NewsDetailActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        et_comment.addTextChangedListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Subtracting dy keeps lastOffset negative as the list scrolls down; after
                // scrolling 500 px down it is -500, which scrollToPositionWithOffset(0, -500)
                // reproduces.
                lastOffset = lastOffset - dy;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        strategyNews = getIntent().getParcelableExtra("bean");
        type = getIntent().getIntExtra("type", -1);
        isPush = getIntent().getBooleanExtra("push", false);
        // Screen metrics are needed before onLayoutChange runs, because its keyboard test compares
        // against keyHeight.
        initEditHeight();
        // Paired with unregister in onDestroy; the subscription delivers MessageEventBigShot to
        // onMessageEvent.
        EventBus.getDefault().register(this);
        // The bar starts in its collapsed form: rl_show with the icons, not rl_edit with the input
        // box.
        rl_edit.setVisibility(View.GONE);
        rl_show.setVisibility(View.VISIBLE);
        mAdapter = new NewsDetailAdapter(NewsDetailActivity.this, 0, strategyNews.getDetailUrl());
        mAdapter.setItemClick(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setLoadErrorListener(this);
        // The divider and header decorations receive the adapter's item list itself, so they see
        // rows added after this point.
        recyclerView.addItemDecoration(new VideoInfoDivider(NewsDetailActivity.this, SkinCompatResources.getColor(this, R.color.color_EEEEEE_30),
                SkinCompatResources.getColor(this, R.color.menu_divide_bg), mAdapter.getItems()));
        recyclerView.addItemDecoration(new VideoInfoItemHeaderDecoration(NewsDetailActivity.this, mAdapter.getItems()));
        headImgList = new ArrayList<>();
        // When offline, the list is hidden behind the empty layout with error type 7, and a tap on
        // it runs the same init as the online path.
        if (NetworkUtils.isConnected()) {
            init();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(7);
            rl_content.setVisibility(View.GONE);
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    emptyLayout.setVisibility(View.GONE);
                    rl_content.setVisibility(View.VISIBLE);
                    init();
                }
            });
        }
    }

    /**
     * The placeholder rows must exist before the requests start, because their callbacks locate
     * rows by view type and fixed index. For an empty adapter, with positional inserts, the rows
     * become web(0), share(1), cloud title(2), cloud(3), encyclopedia title(4), encyclopedia(5),
     * recommend title(6), recommend placeholder(7), comment title(8) and error(9), and comments
     * follow. onLoadMore then fetches comment page 1.
     */
    private void init() {
        setData();
        addWebHead();
        addShareHead();
        addCloudNewHead(new CloudNewsComment());
        addBaikeNewHead(new CloudNewsComment());
        addCommentTitle();
        addRecommendNewsHead(null);
        addErrorView(2);
        getNewsDetail();
        getRecommendNews();
        onLoadMore();
    }

    //保存正文所用的 WebView
    public void setWebView(WebView mView) {
        mWebView = mView;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is always consumed: it closes a full-screen custom view first, then steps
        // back in the WebView history, and only then finishes.
        boolean flag;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mAdapter.fullscreenContainer != null) {
                    mAdapter.hideCustomView();
                } else if ((mWebView != null) && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                flag = true;
                break;
            default:
                flag = super.onKeyUp(keyCode, event);
                break;
        }
        return flag;
    }

    @Override
    public void finish() {
        // Speech is stopped on finish, so audio does not continue after the screen closes, ahead
        // of onDestroy releasing the synthesizer.
        super.finish();
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }

    @Override
    public int getStatusBarType() {
        return 1;
    }

    @Override
    protected void initStatusBar() {
        // The white status bar is applied only on API 23 and above, where the light-status-bar
        // flag set next gives dark icons on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(SkinCompatResources.getColor(this, R.color.white));
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Refreshes the three bottom-bar indicators from strategyNews; a count of 0 hides its badge
     * and 1234 shows "999+". An isCollection of 1 shows the filled bookmark, and any other value
     * shows the grey one.
     */
    public void setData() {
        if (strategyNews.getCommentCount() != 0) {
            mTv_count.setVisibility(View.VISIBLE);
            mTv_count.setText(strategyNews.getCommentCount() > 999 ? "999+" : "" + (strategyNews.getCommentCount()));
        } else {
            mTv_count.setVisibility(View.GONE);
        }

        if (strategyNews.getPraiseCount() != 0) {
            tv_praise_number.setVisibility(View.VISIBLE);
            tv_praise_number.setText(strategyNews.getPraiseCount() > 999 ? "999+" : "" + (strategyNews.getPraiseCount()));
        } else {
            tv_praise_number.setVisibility(View.GONE);
        }

        if (strategyNews.getIsCollection() == 1) {
            mIv_collection.setCompoundDrawablesWithIntrinsicBounds(TDevice.getDrawable(getResources(), R.mipmap.collection_select), null, null, null);
        } else {
            mIv_collection.setCompoundDrawablesWithIntrinsicBounds(TDevice.getDrawable(getResources(), R.mipmap.collection_gray), null, null, null);
        }
    }


    /**
     * 监听大V关注，用于html页面实时变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBigShot event) {
        // Only "big_shot_follow" messages for the author the page reported through dakaJumpApp are
        // forwarded, so follows of other authors leave this page unchanged.
        if ("big_shot_follow".equals(event.getMessage())) {
            if (bigShotUser != null && event.getBigShotUser() != null && (bigShotUser.getDakaId() == event.getBigShotUser().getDakaId())) {
                jsChangeFollowStatus(event.getBigShotUser().getIsFollow());
            }
        }
    }

    //webView
    public void addWebHead() {
        // Row 0 is a Comment with no view type; NewsDetailAdapter presents it as the article body.
        Comment comment = new Comment();
        mAdapter.addItem(comment);
    }

    //分享模块
    public void addShareHead() {
        // Row 1 is another untyped Comment, used as the share row.
        Comment comment = new Comment();
        mAdapter.addItem(comment);
    }

    //评论
    public void addCommentTitle() {
        // Title row for comments; scrollToComment and addComment find it by its title text.
        Comment comment = new Comment();
        comment.setViewType("title");
        comment.setTitleType(getString(R.string.news_detail_comment));
        mAdapter.addItem(comment);
    }

    /**
     * 添加云观点
     *
     * @param cloudNewsComment
     */
    private void addCloudNewHead(CloudNewsComment cloudNewsComment) {
        // Replaces the existing "cloud" row if there is one, so repeated detail responses update
        // the row in place. Otherwise it inserts a title at 2 and the row at 3, right after the
        // web and share rows. The count > 0 check keeps an empty adapter from receiving inserts at
        // those indexes.
        int i;
        cloudNewsComment.setViewType("cloud");
        for (i = 0; i < mAdapter.getCount(); i++) {
            if (!TextUtils.isEmpty(mAdapter.getItem(i).getViewType()) && mAdapter.getItem(i).getViewType().equals("cloud")) {
                cloudNewsComment.setTitleType(getString(R.string.news_detail_cloud));
                mAdapter.replaceItem(i, cloudNewsComment);
                break;
            }
        }
        // i equals the count only when the loop found no "cloud" row.
        if (i >= mAdapter.getCount() && mAdapter.getCount() > 0) {
            Comment comment = new Comment();
            comment.setViewType("title");
            comment.setTitleType(getString(R.string.news_detail_cloud));
            mAdapter.addItem(2, comment);
            cloudNewsComment.setTitleType(getString(R.string.news_detail_cloud));
            mAdapter.addItem(3, cloudNewsComment);
        }
    }

    /**
     * Copies the word list and error type into a new object because the error paths pass the same
     * CloudNewsComment to addCloudNewHead first, which has already set its view type to "cloud";
     * reusing it would put one object in two rows.
     */
    public void addBaikeNewHead(CloudNewsComment cloudNewsComment) {
        int i;
        CloudNewsComment cloudNewsComment2 = new CloudNewsComment();
        if (cloudNewsComment.getWordCloudList() != null) {
            cloudNewsComment2.setWordCloudList(cloudNewsComment.getWordCloudList());
        }
        cloudNewsComment2.setErrorType(cloudNewsComment.getErrorType());

        cloudNewsComment2.setViewType("baike");
        for (i = 0; i < mAdapter.getCount(); i++) {
            if (!TextUtils.isEmpty(mAdapter.getItem(i).getViewType()) && mAdapter.getItem(i).getViewType().equals("baike")) {

                cloudNewsComment2.setTitleType(getString(R.string.news_detail_baike));
                mAdapter.replaceItem(i, cloudNewsComment2);
                break;
            }
        }
        // With no "baike" row yet, the title and row go to 4 and 5, after the cloud pair that
        // addCloudNewHead placed at 2 and 3.
        if (i >= mAdapter.getCount() && mAdapter.getCount() > 0) {
            Comment comment = new Comment();
            comment.setViewType("title");
            comment.setTitleType(getString(R.string.news_detail_baike));
            mAdapter.addItem(4, comment);
            cloudNewsComment2.setTitleType(getString(R.string.news_detail_baike));
            mAdapter.addItem(5, cloudNewsComment2);
        }
    }

    /**
     * 推荐新闻模块
     *
     * @param items
     */
    public void addRecommendNewsHead(List<NewsDetailRecommandBean> items) {
        Comment comment = new Comment();
        comment.setViewType("title");
        comment.setTitleType(getString(R.string.news_detail_recommend));
        mAdapter.addItem(6, comment);
        if (items != null && !items.isEmpty()) {
            mAdapter.removeItem(6);
            mAdapter.removeItem(7);
            for (int t = items.size() - 1; t >= 0; t--) {
                NewsComment newsComment = new NewsComment();
                newsComment.setViewType("recommend");
                newsComment.setStrategyNews(items.get(t));
                newsComment.setTitleType(getString(R.string.news_detail_recommend));
                mAdapter.addItem(7, newsComment);
            }
        } else {
            NewsComment newsComment = new NewsComment();
            newsComment.setViewType("recommend");
            newsComment.setTitleType(getString(R.string.news_detail_recommend));
            mAdapter.addItem(7, newsComment);
        }
    }

    /**
     * A layout shrink of more than a third of the screen height is treated as the soft keyboard
     * opening; a 1920 px screen gives 640.
     */
    public void initEditHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        keyHeight = dm.heightPixels / 3.0F;
    }

    //-----------------------------------------------讯飞语音合成---------------------------------------------------//
    private void initSpeak() {
        // The synthesizer is created again on each readDetailContent call, along with a new
        // Synthesizer listener, so both fields refer to the most recent instance.
        mTts = SpeechSynthesizer.createSynthesizer(NewsDetailActivity.this, new InitListener() {
            @Override
            public void onInit(int i) {
                Log.e("合成监听监听", "InitListener init() code = " + i);
                if (i == 0) {
                    Log.e("TAG", "开始监听");
                }
            }
        });


        mTts.setParameter("voice_name", "xiaoqi");
        // 设置合成语速
        mTts.setParameter("speed", "50");
        // 设置合成音量
        mTts.setParameter("volume", 80 + "");
        synthesizer = new Synthesizer();
    }

    /**
     * Speech listener; onCompleted moves to the next 2048-character chunk and tells the page when
     * reading ends.
     */
    public class Synthesizer implements SynthesizerListener {
        private int num = 1;

        @Override
        public void onSpeakBegin() {
            Log.d("TAG", "开始播放育娃");
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        /**
         * Advances through the text by chunks. For 5000 characters, the start speaks 0–2047 and
         * leaves text at 5000. The first completion trims text to 2952 and speaks 2048 more. The
         * next trims it to 904, speaks it and sets text to null. The last completion finds text
         * empty, stops, and reports status 3 to the page.
         */
        @Override
        public void onCompleted(SpeechError error) {
            if (!TextUtils.isEmpty(text)) {
                // The spoken chunk is still at the head of text, so it is dropped before the next
                // chunk is taken; a remainder of exactly 2048 or less is spoken whole.
                if (text.length() > contentBit) {
                    text = text.substring((int) contentBit, text.length());
                }
                String segment;
                if (text.length() > contentBit) {
                    segment = text.substring(0, (int) contentBit);
                } else {
                    segment = text;
                    text = null;
                }
                mTts.startSpeaking(segment, synthesizer);
            } else {
                mTts.stopSpeaking();
                status = 3;
                responseToHtml(status);
            }

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    }


    /**
     * Called from page JavaScript with one image URL, which PhotoActivity receives as the "imgUrl"
     * extra.
     */
    @JavascriptInterface
    public void openImage(String img) {
        android.util.Log.i("TAG", "响应点击事件!");
        Intent intent = new Intent();
        intent.putExtra("imgUrl", img);
        intent.setClass(this, PhotoActivity.class);
        startActivity(intent);
    }


    @JavascriptInterface
    // 查看大图
    public void lookBigImg(String jsonCurrentImgUrls, int position) {
        if (!TextUtils.isEmpty(jsonCurrentImgUrls)) {
            List<String> imgList = new ArrayList<>();
            try {
                Type mType = new TypeToken<List<String>>() {
                }.getType();
                imgList = AppOperator.createGson().fromJson(jsonCurrentImgUrls, mType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (imgList != null && !imgList.isEmpty() && imgList.size() > 0) {
                PhotoViewPagerActivity.show(this, imgList, position);
            }
        }
    }


    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setDetailFont(String font) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @JavascriptInterface
    public void openOtherDetail(String openTarget) {
        WebActivity.start(this, "", openTarget, "");
    }

    @JavascriptInterface
    public void loadLocalUrl(String localUrl) {
        // Same as openOtherDetail, for a local URL sent by the page.
        WebActivity.start(this, "", localUrl, "");
    }

    @JavascriptInterface
    public void readDetailContent(String content, int playstatus) {
        // Result 3 tells a parent NewsDetailActivity, through onActivityResult, that this screen
        // used speech.
        setResult(3);
        initSpeak();
        status = playstatus;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTts != null) {
                    if (status == 0) {
                        String segment ;
                        if (TextUtils.isEmpty(text)) {
                            text = content;
                        }
                        segment = text;
                        if (text.length() > contentBit) {
                            segment = text.substring(0, (int) contentBit);
                        } else {
                            // A text that fits in one chunk is consumed at once, so onCompleted
                            // sees it empty and reports the end.
                            text = null;
                        }
                        mTts.startSpeaking(segment, synthesizer);
                    } else if (status == 1) {
                        mTts.pauseSpeaking();
                    } else if (status == 2) {
                        mTts.resumeSpeaking();
                    } else if (status == 3) {
                        mTts.stopSpeaking();
                    }
                    responseToHtml(status);
                }
            }
        });
    }

    /**
     * 关注返回
     */
    @JavascriptInterface
    public void dakaJumpApp(String dakaID) {
        bigShotUser = new BigShotUser();
        bigShotUser.setDakaId(Integer.valueOf(dakaID));
    }

    /**
     * Calls the page's readDetailContentStatusChange with the status as a quoted string. Without a
     * cached WebView, it looks through the attached list children for the WebViewHolder and caches
     * its view. If the web row is scrolled off and detached, nothing is sent.
     */
    private void responseToHtml(int playstatus) {
        if (mWebView == null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int childCount = layoutManager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = layoutManager.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof NewsDetailAdapter.WebViewHolder) {
                    mWebView = ((NewsDetailAdapter.WebViewHolder) holder).mView;
                    mWebView.loadUrl("javascript:readDetailContentStatusChange('" + playstatus + "')");
                }
            }
        } else {
            mWebView.loadUrl("javascript:readDetailContentStatusChange('" + playstatus + "')");
        }
    }

    /**
     * 改变大V关注状态
     *
     * @param playstatus 是否关注
     */
    private void jsChangeFollowStatus(int playstatus) {
        if (mWebView == null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int childCount = layoutManager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = layoutManager.getChildAt(i);
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof NewsDetailAdapter.WebViewHolder) {
                    mWebView = ((NewsDetailAdapter.WebViewHolder) holder).mView;
                    mWebView.loadUrl("javascript:JsChangeFollowStatus('" + playstatus + "')");
                }
            }
        } else {
            mWebView.loadUrl("javascript:JsChangeFollowStatus('" + playstatus + "')");
        }
    }

    @Override
    protected void onPause() {
        // Speech is paused only when a WebView is known. Status 3 is sent to the page so its
        // control shows stopped while the screen is hidden.
        if (mWebView != null) {
            mWebView.onPause();
            if (mTts != null) {
                mTts.pauseSpeaking();
                responseToHtml(3);
            }
        }
        super.onPause();
        onPagePauseStatistics("资讯详情");
    }

    @Override
    protected void onResume() {
        // Any audio focus held through audioManager is released on return, and the reference is
        // cleared so it is released only once.
        if (mWebView != null) {
            mWebView.onResume();
            if (audioManager != null) {
                audioManager.abandonAudioFocus(listener);
                audioManager = null;
            }
        }
        super.onResume();
        // Returning from a child detail that used speech reports stopped (3). Otherwise paused
        // speech resumes and the page is told 2. mTts is null until the page first requests
        // reading, so a first resume does nothing here.
        if (isPlay) {
            isPlay = false;
            responseToHtml(3);
        } else {
            if (mTts != null) {
                mTts.resumeSpeaking();
                responseToHtml(2);
            }
        }
        ll_bottom.addOnLayoutChangeListener(this);
        onPageResumeStatistics("资讯详情");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁合成对象
        if (mTts != null) {
            mTts.destroy();
        }

        EventBus.getDefault().unregister(this);
        // 移除所有的cookie
        CookieManager instance = CookieManager.getInstance();
        // Clears cookies for every WebView in the process, not only this screen's.
        instance.removeAllCookie();

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int childCount = layoutManager.getChildCount();
        // Attached web rows have their clients and JavaScript turned off and their caches cleared
        // before the cached WebView is blanked and destroyed.
        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof NewsDetailAdapter.WebViewHolder) {
                WebView mView = ((NewsDetailAdapter.WebViewHolder) holder).mView;
                mView.setWebChromeClient(null);
                mView.setWebViewClient(null);
                mView.getSettings().setJavaScriptEnabled(false);
                mView.clearCache(true);

            }
        }
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
        }
        // Runs last so a relaunch starts only after this screen's resources are released.
        isAppAlive();
    }

    private void isAppAlive() {
        // If SystemUtils reports the package as not running, its launch intent is started in a new
        // task, or an existing one is reset.
        if (!SystemUtils.isAppAlive(this, "com.jaltalor.jinantimes")) {
            Intent i = getPackageManager().getLaunchIntentForPackage("com.jaltalor.jinantimes");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(i);
        }
    }

    /**
     * Passed to abandonAudioFocus in onResume; it reacts to no focus change.
     */
    AudioManager.OnAudioFocusChangeListener listener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };
    float keyHeight;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero to skip the first layout pass. A rise of more than
        // keyHeight means the keyboard opened and the input keeps focus; a drop of more than
        // keyHeight means it closed and the icon bar returns.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            if (rl_edit.getVisibility() == View.VISIBLE) {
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

    @Override
    public void click(NewsDetailRecommandBean strategyNews, int position) {
        if (strategyNews.getType() == 99) {
            WebActivity.start(NewsDetailActivity.this, strategyNews.getTitle(), strategyNews.getDetailUrl(), strategyNews.getImageUrlString(), strategyNews.getShareUrl(), "");
        } else if (strategyNews.getType() == 6) {
            BannerBean bannerBean = new BannerBean();
            bannerBean.setTitle(strategyNews.getTitle());
            bannerBean.setImageUrl(strategyNews.getImageUrlString());
            bannerBean.setShareUrl(strategyNews.getShareUrl());
            bannerBean.setDetailUrl(strategyNews.getDetailUrl());
            SpecialActivity.start(NewsDetailActivity.this, bannerBean);
        } else {
            StrategyNews strategyNewsDetail = new StrategyNews();
            strategyNewsDetail.setTitle(strategyNews.getTitle());
            strategyNewsDetail.setDetailUrl(strategyNews.getDetailUrl());
            strategyNewsDetail.setCid(strategyNews.getCid());
            strategyNewsDetail.setImageUrl(strategyNews.getImageUrlString());
            strategyNewsDetail.setShareUrl(strategyNews.getShareUrl());
            Intent intent = new Intent(NewsDetailActivity.this, NewsDetailActivity.class);
            intent.putExtra("bean", strategyNewsDetail);
            startActivityForResult(intent, 0);
        }
        if (mTts != null) {
            mTts.pauseSpeaking();
            responseToHtml(1);
        }
    }

    @Override
    public void clickAd(StrategyNews strategyNews, int position) {
        // Reports the ad click by id; all three callbacks ignore the outcome.
        adClick(strategyNews.getId());
    }

    private void adClick(String id) {
        Api.adClick(id, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onSuccess(Call call, String result) {
            }

            @Override
            public void onError(Call call, Response response) {
            }
        });
    }

    @Override
    public void progress(int p) {
        // Any negative value or 100 hides the bar and shows the list after 100 ms. Values in
        // between show the bar at that percent, so 45 shows it 45% filled.
        if (p < 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }, 100);
            return;
        }
        if (p == 100) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }, 100);

        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(p);
        }
    }

    @Override
    public void loadfinish() {
        // Makes the content visible once the adapter reports the body loaded; loadError and the
        // offline path hide it again.
        rl_content.setVisibility(View.VISIBLE);
    }

    @Override
    public void viewCloud(CloudBaikeBean cloudBaiBean) {
        // A tapped word-cloud entry starts a search with "type" = "home" and the word as keyword,
        // and speech is paused and reported as 1.
        Intent intent = new Intent(NewsDetailActivity.this, NewsSearchActivity.class);
        intent.putExtra("type", "home");
        intent.putExtra("keyword", cloudBaiBean.getWord());
        startActivityForResult(intent, 0);
        if (mTts != null) {
            mTts.pauseSpeaking();
            responseToHtml(1);
        }
    }

    @Override
    public void baiKe(CloudBaikeBean cloudBaiBean) {
        // Opens the encyclopedia entry in WebActivity with its keyword as title and "baike" as the
        // last argument, pausing speech as viewCloud does.
        WebActivity.start(this, cloudBaiBean.getKeyword(), cloudBaiBean.getUrl(), "baike");
        if (mTts != null) {
            mTts.pauseSpeaking();
            responseToHtml(1);
        }
    }

    @Override
    public void onErrorClick() {
        // Resets paging so the comment list reloads from page 1 and is treated as a first load
        // again.
        isRefreshing = true;
        pageNum = 1;
        onLoadMore();
    }

    @Override
    public void onCloudErrorClick() {
        // Retries only the detail request, which refills the word-cloud and encyclopedia rows.
        getNewsDetail();
    }

    @Override
    public void setRecyclerViewScroll() {
        // Scrolls to item 0 with the offset gathered in initWidget, so a list scrolled 500 px down
        // is restored to -500.
        mLayoutManager.scrollToPositionWithOffset(0, lastOffset);
    }

    @Override
    public void onCommentItemListener(Comment comment) {
        // Comments with status 0 cannot be replied to; a toast is shown and pId stays unchanged.
        if (comment.getStatus() == 0) {
            SimplexToast.showShort(this, "先看下其他人的想法吧~");
            return;
        }
        // Setting pId makes the next pushComment a reply, and the hint names the comment's author.
        pId = comment.getId() + "";
        et_comment.setHint(getString(R.string.comment_reply, comment.getNickName()));
        toComment();
    }

    /**
     * Estimates scroll distance by assuming every row is as tall as the first visible one. For
     * position 2, height 300 and top -50, it returns -2·300 - (-50) = -550, a negative value for
     * content scrolled down.
     */
    public int getScrollYDistance() {
        int position = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return -position * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void loadError() {
        // Connected failures use error type 1 and also hide the bottom bar; offline failures use
        // 7. A tap on either reloads the article URL, clears all rows, resets paging and runs init
        // again.
        if (NetworkUtils.isConnected()) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(1);
            ll_bottom.setVisibility(View.GONE);
            rl_content.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyLayout.setVisibility(View.GONE);
                    updataWeb();
                    mAdapter.clear();
                    pageNum = 1;
                    init();
                }
            });
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(7);
            rl_content.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyLayout.setVisibility(View.GONE);
                    updataWeb();
                    mAdapter.clear();
                    pageNum = 1;
                    init();
                }
            });
        }
    }

    @Override
    public void share(String name) {
        // Only a newsStatus of 0 allows sharing; any other value shows the "content laid down"
        // toast.
        if (newsStatus != 0) {
            SimplexToast.showShort(this, getString(R.string.the_content_has_been_laid_down));
            return;
        }
        // Turning a null image URL into "" keeps the split below from dereferencing null.
        if (TextUtils.isEmpty(strategyNews.getImageUrl())) {
            strategyNews.setImageUrl("");
        }
        // Only the first comma-separated image is shared, so "a.jpg,b.jpg" shares a.jpg.
        String[] split = strategyNews.getImageUrl().split(",");
        String desc;
        if (TextUtils.isEmpty(strategyNews.getDescribe())) {
            desc = getString(R.string.information_assistant_around_you);
        } else {
            desc = strategyNews.getDescribe();
        }
        if (split.length > 0) {
            ShareHelper.getInstance().showShare(NewsDetailActivity.this, name, strategyNews.getTitle(),
                    desc, split[0], strategyNews.getShareUrl());
        } else {
            ShareHelper.getInstance().showShare(NewsDetailActivity.this, name, strategyNews.getTitle(),
                    desc, strategyNews.getImageUrl(), strategyNews.getShareUrl());
        }
    }

    @Override
    public void close() {
        finish();
    }

    public void updataWeb() {
        // Reloads the detail URL only when the adapter has created its WebViewHolder.
        if (mAdapter.getWebViewHolder() != null) {
            mAdapter.getWebViewHolder().mView.loadUrl(strategyNews.getDetailUrl());
        }
    }

    /**
     * Requires newsStatus 0 and a login. Without a login, LoginActivity is started without a
     * request code, so no like is sent after login from this path.
     */
    public void goodPraise() {
        if (newsStatus != 0) {
            SimplexToast.showShort(this, getString(R.string.the_content_has_been_laid_down));
            return;
        }
        if (!AccountHelper.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            if (mTts != null) {
                mTts.pauseSpeaking();
                responseToHtml(1);
            }
            return;
        }

        // The like button stays disabled until one of the three callbacks re-enables it, so
        // repeated taps cannot send duplicate requests.
        fl_praise.setClickable(false);
        type = strategyNews.getcType() == 1 ? strategyNews.getcType() : type;
        Api.setGoodPraise(strategyNews.getCid(), type, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpUtils.networkAnomaly(NewsDetailActivity.this);
                fl_praise.setClickable(true);
            }

            @Override
            public void onSuccess(Call call, String result) {
                ResultBean<PageBean<StrategyNews>> data = null;
                try {
                    Type type = new TypeToken<ResultBean<PageBean<StrategyNews>>>() {
                    }.getType();
                    data = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null && HttpUtils.validate(NewsDetailActivity.this, data.getCode())) {
                    SimplexToast.showShort(NewsDetailActivity.this, "点赞成功");
                    tv_praise_number.setVisibility(View.VISIBLE);
                    // The count is raised locally rather than re-fetched, and the raw number is
                    // shown here without the "999+" cap that setData applies.
                    tv_praise_number.setText("" + (strategyNews.getPraiseCount() + 1));
                    strategyNews.setPraiseCount(strategyNews.getPraiseCount() + 1);
                } else if ((data != null && data.getCode().equals("9001")) || data == null) {
                } else {
                    SimplexToast.showShort(NewsDetailActivity.this, "" + data.getMsg());
                }
                fl_praise.setClickable(true);
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(NewsDetailActivity.this);
                fl_praise.setClickable(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 3 comes from a child NewsDetailActivity that read aloud. Result 10001 re-runs the
        // login-gated action chosen by the request code the login screen was started with.
        if (resultCode == 3) {
            isPlay = true;
        } else if (resultCode == 10001) {
            if (requestCode == LIKE) {
                onClickFabulous();
            } else if (requestCode == COMMENT) {
                publishComment();
            } else if (requestCode == COLLECTION) {
                collect();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The publish button background switches between its empty and non-empty look whenever the
     * input text changes.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(et_comment.getText().toString())) {
            mTv_publish.setBackgroundResource(R.drawable.bg_gray_cir_45);
        } else {
            mTv_publish.setBackgroundResource(R.drawable.bg_gray_cir_enable);
        }
    }

    @Override
    public void onLoadMore() {
        // Requests comments in pages of 15 with "0" as the last-id argument; pageNum is
        // incremented right away, so it names the next page before the response arrives.
        getCommentList(strategyNews.getCid(), "0", pageNum, 15);
        pageNum++;
    }

    public void scrollToComment() {
        //点击评论按钮 跳转到评论的位置
        int target = 0;
        // Finds the comment section's title row by its title text; rows with no view type, such as
        // the web row, are skipped.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (!TextUtils.isEmpty(mAdapter.getItem(i).getViewType()) && getResources().getString(R.string.news_detail_comment).equals(mAdapter.getItem(i).getTitleType())) {
                target = i;
                break;
            }
        }
        // Target 0 stands for "not found", since init never puts the comment title first. In that
        // case the list scrolls to getCount(), past the last row.
        smoothMoveToPosition(target == 0 ? mAdapter.getCount() : target);
    }

    private void smoothMoveToPosition(int n) {
        // scrollToPositionWithOffset with 0 then aligns the target row's top with the top of the
        // list.
        recyclerView.scrollToPosition(n);
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        mLinearLayoutManager.scrollToPositionWithOffset(n, 0);
    }

    public void toComment() {
        // Without a login, the keyboard is closed and the icon bar is restored before
        // LoginActivity opens, and speech is paused.
        if (!AccountHelper.isLogin()) {
            TDevice.closeKeyboard(et_comment);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            if (mTts != null) {
                mTts.pauseSpeaking();
                responseToHtml(1);
            }
            rl_edit.setVisibility(View.GONE);
            rl_show.setVisibility(View.VISIBLE);
        } else {
            rl_edit.setVisibility(View.VISIBLE);
            rl_show.setVisibility(View.GONE);
            et_comment.setFocusable(true);
            et_comment.setFocusableInTouchMode(true);
            et_comment.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested before showSoftInput so the keyboard attaches to the comment
            // field.
            inputManager.showSoftInput(et_comment, 0);
        }
    }

    /**
     * The same newsStatus check guards share, comment, bookmark and publish; back and close just
     * finish, and tv_comments only scrolls to the comments.
     */
    @OnClick({R.id.tv_publish, R.id.tv_comments, R.id.fl_praise, R.id.tv_comment, R.id.tv_collection, R.id.iv_close, R.id.iv_toolbar_title_right, R.id.ib_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_toolbar_title_right:
                if (newsStatus != 0) {
                    SimplexToast.showShort(this, getString(R.string.the_content_has_been_laid_down));
                } else {
                    String des;
                    if (TextUtils.isEmpty(strategyNews.getDescribe())) {
                        des = getString(R.string.information_assistant_around_you);
                    } else {
                        des = strategyNews.getDescribe();
                    }
                    ShareHelper.getInstance().showShare(NewsDetailActivity.this,
                            strategyNews.getTitle(), des, strategyNews.getImageUrlString(), strategyNews.getShareUrl());
                }
                break;
            case R.id.fl_praise:
                onClickFabulous();
                break;
            case R.id.tv_comment:
                if (newsStatus != 0) {
                    SimplexToast.showShort(this, getString(R.string.the_content_has_been_laid_down));
                } else {
                    // An isComment value of "1" shows the info_no_comment toast instead of opening
                    // the editor.
                    if (!TextUtils.isEmpty(strategyNews.getIsComment()) && strategyNews.getIsComment().equals("1")) {
                        SimplexToast.showShort(this, getString(R.string.info_no_comment));
                    } else {
                        // Clearing pId makes the next post a top-level comment rather than a reply
                        // left over from an earlier tap.
                        pId = "";
                        et_comment.setHint(getString(R.string.comment_hint));
                        toComment();
                    }
                }
                break;
            case R.id.tv_collection:
                if (newsStatus != 0) {
                    SimplexToast.showShort(this, getString(R.string.the_content_has_been_laid_down));
                } else {
                    collect();
                }
                break;
            case R.id.tv_publish:
                if (newsStatus != 0) {
                    SimplexToast.showShort(this, getString(R.string.the_content_has_been_laid_down));
                } else {
                    publishComment();
                }
                break;
            case R.id.tv_comments:
                scrollToComment();
                break;
            default:
                break;
        }
    }

    /**
     * Without a login it opens LoginActivity with COMMENT, so onActivityResult can call this
     * method again afterwards.
     */
    public void publishComment() {
        if (AccountHelper.isLogin()) {
            pushComment(et_comment.getText().toString().trim());
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, COMMENT);
        }
    }

    /**
     * Without a login it opens LoginActivity with COLLECTION and pauses speech; otherwise it
     * toggles the bookmark from the isCollection flag.
     */
    public void collect() {
        if (!AccountHelper.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, COLLECTION);
            if (mTts != null) {
                mTts.pauseSpeaking();
                responseToHtml(1);
            }
            return;
        }
        if (strategyNews.getIsCollection() == 0) {
            collect(true, strategyNews);
        } else {
            collect(false, strategyNews);
        }
    }

    public void pushComment(String content) {
        // Empty or whitespace-only text (already trimmed by publishComment) sends nothing and
        // gives no feedback.
        if (!TextUtils.isEmpty(content)) {
            DialogUtil.showProgressDialog(this);
            type = strategyNews.getcType() == 1 ? strategyNews.getcType() : type;
            Api.postComment(pId, strategyNews.getCid(), type, content, new BaseHttpResponseCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    DialogUtil.dismissDialog();
                    HttpUtils.networkAnomaly(NewsDetailActivity.this);
                }

                @Override
                public void onError(Call call, Response response) {
                    super.onError(call, response);
                    DialogUtil.dismissDialog();
                    HttpUtils.serverException(NewsDetailActivity.this);
                }

                @Override
                public void onSuccess(Call call, String result) {
                    DialogUtil.dismissDialog();
                    ResultBean<Comment> data = null;
                    try {
                        Type type = new TypeToken<ResultBean<Comment>>() {
                        }.getType();
                        data = AppOperator.createGson().fromJson(result, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On success the server's returned comment is inserted locally, so the list
                    // updates without reloading the comment pages.
                    if (data != null && HttpUtils.validate(NewsDetailActivity.this, data.getCode()))  {
                        addComment(data.getData());
                        hideSoftKeyboard();
                        SimplexToast.showShort(NewsDetailActivity.this, R.string.comment_success);
                    } else if (data == null || data.getCode().equals("9001")) {
                        return;
                    } else {
                        SimplexToast.showShort(NewsDetailActivity.this, "" + data.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Removes the empty/error row first and inserts the comment right after the comment title. If
     * the title is the last row or is missing, the comment is appended. The local count is raised,
     * the badge refreshed, the input cleared, and the list scrolled to the comments.
     */
    public void addComment(Comment comment) {
        removeErrorView();
        int i;
        for (i = 0; i < mAdapter.getCount(); i++) {
            if (!TextUtils.isEmpty(mAdapter.getItem(i).getViewType()) &&
                    mAdapter.getItem(i).getViewType().equals("title") &&
                    mAdapter.getItem(i).getTitleType().equals(getString(R.string.news_detail_comment))) {
                break;
            }
        }
        comment.setTitleType(getString(R.string.news_detail_comment));
        // i + 1 past the end covers both a missing title, where i equals the count, and a title in
        // the last position.
        if (i + 1 < mAdapter.getCount() && mAdapter.getCount() > 0) {
            mAdapter.addItem(i + 1, comment);
        } else {
            mAdapter.addItem(comment);
        }
        strategyNews.setCommentCount(strategyNews.getCommentCount() + 1);
        setData();
        et_comment.setText("");
        scrollToComment();
    }

    /**
     * The parameter shadows the field, and callers pass the field itself, so flag changes land on
     * the shown article. Each success path posts an "is_collect" IsReadMessageEvent carrying the
     * article for other EventBus subscribers.
     */
    public void collect(final boolean b, final StrategyNews strategyNews) {
        type = strategyNews.getcType() == 1 ? strategyNews.getcType() : type;
        Api.collect(strategyNews.getCid(), type, b, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpUtils.networkAnomaly(NewsDetailActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                ResultBean<String> data = null;
                try {
                    Type type = new TypeToken<ResultBean<String>>() {
                    }.getType();
                    data = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null && HttpUtils.validate(NewsDetailActivity.this, data.getCode()))  {
                    if (b) {
                        strategyNews.setIsCollection(1);
                        mIv_collection.setCompoundDrawablesWithIntrinsicBounds(TDevice
                                .getDrawable(getResources(), R.mipmap.collection_select), null, null, null);
                    } else {
                        strategyNews.setIsCollection(0);
                        mIv_collection.setCompoundDrawablesWithIntrinsicBounds(TDevice
                                .getDrawable(getResources(), R.mipmap.collection_gray), null, null, null);
                    }
                    IsReadMessageEvent event = new IsReadMessageEvent("is_collect", "");
                    event.setStrategyNews(strategyNews);
                    EventBus.getDefault().post(event);
                    SimplexToast.showShort(NewsDetailActivity.this, b ? getResources()
                            .getString(R.string.collection_success) : getResources().getString(R.string.cancel_collection_success));
                } else if (data != null && data.getCode().equals("isCollection")) {
                    strategyNews.setIsCollection(1);
                    mIv_collection.setCompoundDrawablesWithIntrinsicBounds(TDevice
                            .getDrawable(getResources(), R.mipmap.collection_select), null, null, null);
                    IsReadMessageEvent event = new IsReadMessageEvent("is_collect", "");
                    event.setStrategyNews(strategyNews);
                    EventBus.getDefault().post(event);
                    SimplexToast.showShort(NewsDetailActivity.this, R.string.collection_is);
                } else if (data == null || data.getCode().equals("9001")) {
                    return;
                } else {
                    SimplexToast.showShort(NewsDetailActivity.this, "" + data.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                HttpUtils.serverException(NewsDetailActivity.this);
            }
        });

    }

    /**
     * 获取推荐列表
     */
    private void getRecommendNews() {
        Api.getNewsDetailRecommend(strategyNews.getCid(), new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("onFailure", "onFailure");
            }

            @Override
            public void onError(Call call, Response response) {
                Log.d("onFailure", "onFailure");
            }
            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<PageBean<NewsDetailRecommandBean>> data = null;
                try {
                    Type type = new TypeToken<ResultBean<PageBean<NewsDetailRecommandBean>>>() {
                    }.getType();
                    data = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a non-empty list replaces the recommendation placeholder; failures just log
                // and leave the placeholder in place.
                if (data != null && HttpUtils.validate(NewsDetailActivity.this, data.getCode())) {
                    PageBean<NewsDetailRecommandBean> data1 = data.getData();
                    List<NewsDetailRecommandBean> items = data1.getItems();
                    if (items != null && items.size() > 0) {
                        addRecommendNewsHead(items);
                    }
                } else if ((data != null && data.getCode().equals("9001")) || data == null) {
                }
            }

        });
    }

    /**
     * 获取云观点和百科
     */
    private void getNewsDetail() {
        // The progress dialog is dismissed in every callback, so each outcome clears it.
        DialogUtil.showProgressDialog(this);
        type = strategyNews.getcType() == 1 ? strategyNews.getcType() : type;
        Api.getNewsDetail(strategyNews.getCid(), type, new BaseHttpResponseCallback() {

            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(NewsDetailActivity.this);
                // A network failure marks both rows with error type 7 through one shared object;
                // addBaikeNewHead copies it, so the two rows stay separate.
                CloudNewsComment cloudNewsComment = new CloudNewsComment();
                cloudNewsComment.setErrorType(7);
                addCloudNewHead(cloudNewsComment);
                addBaikeNewHead(cloudNewsComment);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<OtherNewsDetail> data = null;
                try {
                    Type type = new TypeToken<ResultBean<OtherNewsDetail>>() {
                    }.getType();
                    data = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (newsStatus != 0) {
                    recyclerView.setNestedScrollingEnabled(false);
                }
                // A valid response refreshes the cloud and encyclopedia rows and copies the
                // server's bookmark, comment, like, comment-switch, recommend, image and share
                // fields onto strategyNews before setData redraws the bar.
                if (data != null && HttpUtils.validate(NewsDetailActivity.this, data.getCode()))  {
                    addCloudData(data.getData());
                    addBaikeData(data.getData());
                    strategyNews.setIsCollection(data.getData().getIsCollect());
                    strategyNews.setCommentCount(data.getData().getCommentCount());
                    strategyNews.setPraiseCount(data.getData().getPraiseCount());
                    strategyNews.setIsComment(data.getData().getIsComment());
                    strategyNews.setIsRecommend(data.getData().getIsRecommend());
                    strategyNews.setImageUrl(data.getData().getImageUrl());
                    strategyNews.setShareUrl(data.getData().getShareUrl());
                    setData();
                } else if ((data != null && data.getCode().equals("9001"))) {
                    return;
                } else {
                    if (null != data) {
                        SimplexToast.showShort(NewsDetailActivity.this, "" + data.getMsg());
                    }
                    // Other failures, including an unparsable body where data is null, show error
                    // type 1 in both rows; the toast appears only when a message exists.
                    CloudNewsComment cloudNewsComment = new CloudNewsComment();
                    cloudNewsComment.setErrorType(1);
                    addCloudNewHead(cloudNewsComment);
                    addBaikeNewHead(cloudNewsComment);
                }
            }

            @Override
            public void onError(Call call, Response response) {
                super.onError(call, response);
                DialogUtil.dismissDialog();
                HttpUtils.serverException(NewsDetailActivity.this);
                CloudNewsComment cloudNewsComment = new CloudNewsComment();
                cloudNewsComment.setErrorType(1);
                addCloudNewHead(cloudNewsComment);
                addBaikeNewHead(cloudNewsComment);
            }
        });
    }

    private void addCloudData(OtherNewsDetail otherNewsDetail) {
        // A missing or empty word list sets error type 3 on the row instead of leaving the
        // placeholder.
        if (otherNewsDetail != null && otherNewsDetail.getWordCloud() != null && otherNewsDetail.getWordCloud().size() > 0) {
            CloudNewsComment cloudNewsComment = new CloudNewsComment();
            cloudNewsComment.setWordCloudList(otherNewsDetail.getWordCloud());
            addCloudNewHead(cloudNewsComment);
        } else {
            CloudNewsComment cloudNewsComment = new CloudNewsComment();
            cloudNewsComment.setErrorType(3);
            addCloudNewHead(cloudNewsComment);
        }
    }

    private void addBaikeData(OtherNewsDetail otherNewsDetail) {
        // Same rule as addCloudData, applied to the encyclopedia list.
        if (otherNewsDetail != null && otherNewsDetail.getBaike() != null && otherNewsDetail.getBaike().size() > 0) {
            CloudNewsComment cloudNewsComment = new CloudNewsComment();
            cloudNewsComment.setWordCloudList(otherNewsDetail.getBaike());
            addBaikeNewHead(cloudNewsComment);
        } else {
            CloudNewsComment cloudNewsComment = new CloudNewsComment();
            cloudNewsComment.setErrorType(3);
            addBaikeNewHead(cloudNewsComment);
        }
    }

    /**
     * Keeps one "error" row with the given type: it replaces an existing one, or appends one if
     * the adapter is non-empty. The comment title text marks it as part of the comment section, so
     * scrollToComment finds the section by its title.
     */
    public void addErrorView(int type) {
        int i;
        for (i = 0; i < mAdapter.getCount(); i++) {
            if (!TextUtils.isEmpty(mAdapter.getItem(i).getViewType()) && mAdapter.getItem(i).getViewType().equals("error")) {
                Comment errorComment = new Comment();
                errorComment.setErrorType(type);
                errorComment.setViewType("error");
                errorComment.setTitleType(getString(R.string.news_detail_comment));
                mAdapter.replaceItem(i, errorComment);
                break;
            }
        }
        if (i >= mAdapter.getCount() && mAdapter.getCount() > 0) {
            Comment errorComment = new Comment();
            errorComment.setViewType("error");
            errorComment.setTitleType(getString(R.string.news_detail_comment));
            errorComment.setErrorType(type);
            mAdapter.addItem(errorComment);
        }
    }

    /**
     * Also clears isRefreshing and re-enables load-more, so the list is treated as having comments
     * from here on.
     */
    public void removeErrorView() {
        isRefreshing = false;
        int i;
        for (i = 0; i < mAdapter.getCount(); i++) {
            if (!TextUtils.isEmpty(mAdapter.getItem(i).getViewType()) && mAdapter.getItem(i).getViewType().equals("error")) {
                break;
            }
        }
        if (i < mAdapter.getCount() && mAdapter.getCount() > 0) {
            mAdapter.removeItem(i);
        }
        swipeToLoadLayout.setLoadMoreEnabled(true);
    }

    private void getCommentList(final String nid, final String lastnid, final int pageNum, final int pageSize) {
        Api.getNewsDetailCommentList(nid, lastnid, pageNum, pageSize, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a failed first load shows the error row and turns off pull-to-refresh and
                // load-more; a failed load-more just ends its spinner.
                if (isRefreshing) {
                    addErrorView(7);
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                HttpUtils.networkAnomaly(NewsDetailActivity.this);
            }

            @Override
            public void onError(Call call, Response response) {
                if (isRefreshing) {
                    addErrorView(1);
                    swipeToLoadLayout.setRefreshEnabled(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                HttpUtils.serverException(NewsDetailActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                swipeToLoadLayout.setLoadingMore(false);
                ResultBean<PageBean<Comment>> data = null;
                try {
                    Type type = new TypeToken<ResultBean<PageBean<Comment>>>() {
                    }.getType();
                    data = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null && HttpUtils.validate(NewsDetailActivity.this, data.getCode())) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    //顶部刷新
                    if (isRefreshing) {
                        // An empty first page shows error type 3, keeps isRefreshing true and
                        // turns off loading, so a later onErrorClick starts again as a first load.
                        if (data.getData().getItems() == null || data.getData().getItems().isEmpty()) {
                            //处理评论为空的情况
                            isRefreshing = true;
                            addErrorView(3);
                            swipeToLoadLayout.setRefreshEnabled(false);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            isRefreshing = false;
                            removeErrorView();
                            // A page shorter than pageSize is the last one; 12 of 15 comments sets
                            // noMore.
                            if (data.getData().getItems().size() < pageSize) {
                                swipeToLoadLayout.setNoMore(true);
                            }
                            for (Comment comment : data.getData().getItems()) {
                                // Each comment is tagged with the comment-section title so
                                // scrollToComment and addErrorView treat it as part of that
                                // section.
                                comment.setTitleType(getString(R.string.news_detail_comment));
                            }
                            mAdapter.addAll(data.getData().getItems());
                        }
                    } else {
                        //底部加载更多
                        isRefreshing = false;
                        // A null list also counts as the end; only a non-null list is added.
                        if (data.getData().getItems() == null || data.getData().getItems().size() < pageSize) {
                            swipeToLoadLayout.setNoMore(true);
                        }
                        if (data.getData().getItems() != null) {
                            for (Comment comment : data.getData().getItems()) {
                                comment.setTitleType(getString(R.string.news_detail_comment));
                            }
                            mAdapter.addAll(data.getData().getItems());
                        }
                    }
                } else if (data == null || data.getCode().equals("9001")) {
                    return;
                } else {
                    SimplexToast.showShort(NewsDetailActivity.this, "" + data.getMsg());
                }
            }
        });
    }

    /**
     * Likes need a login; otherwise LoginActivity opens with LIKE, and onActivityResult calls this
     * method again when the login screen returns 10001.
     */
    public void onClickFabulous() {
        if (AccountHelper.isLogin()) {
            goodPraise();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, LIKE);
        }
    }
}
