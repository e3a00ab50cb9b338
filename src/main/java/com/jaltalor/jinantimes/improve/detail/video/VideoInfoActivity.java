/*
 * Shows one news item's video with its title and source, lists its comments, and lets a logged-in
 * user post a comment. The item arrives as a parcelable extra named "bean" in initData, and
 * without it the screen closes before any view or request uses it. getCommentList fetches the
 * first page of 15 comments and rebuilds the adapter with a title row followed by the comments.
 * sendComment posts the trimmed text and, on a valid reply, clears the input box and calls
 * getCommentList again. Playback pauses in onPause and stops in onDestroy.
 */
package com.jaltalor.jinantimes.improve.detail.video;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.account.AccountHelper;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.BaseHttpResponseCallback;
import com.jaltalor.jinantimes.http.HttpUtils;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.app.AppOperator;
import com.jaltalor.jinantimes.improve.base.activity.BaseActivity;
import com.jaltalor.jinantimes.improve.detail.video.decoration.VideoInfoDivider;
import com.jaltalor.jinantimes.improve.main.my.login.LoginActivity;
import com.jaltalor.jinantimes.utils.DialogUtil;
import com.jaltalor.jinantimes.utils.SimplexToast;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import skin.support.content.res.SkinCompatResources;

/**
 * 视频详情：播放视频，显示标题、来源和评论，可发表评论
 */
public class VideoInfoActivity extends BaseActivity {
    /**
     * Number of comments fetched per request; getCommentList only ever asks for page 1, so at most
     * this many comments show.
     */
    private static final int PAGE_SIZE = 15;

    @BindView(R.id.video_view)
    VideoView video_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_source)
    TextView tv_source;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_comment)
    EditText et_comment;

    /**
     * The item being shown; set in initData and read by both requests for its cid, and also for
     * its cType when posting.
     */
    private StrategyNews mNews;
    /**
     * Holds the title row plus the comments; its item list is also handed to the divider.
     */
    private VideoInfoAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_video_info;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The adapter must exist before the divider below, because the divider takes the adapter's
        // item list.
        mAdapter = new VideoInfoAdapter(this, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Divider colours come from SkinCompatResources so they follow the active skin; the
        // divider is also given the adapter's item list.
        recyclerView.addItemDecoration(new VideoInfoDivider(this, SkinCompatResources.getColor(this, R.color.list_divider_line_color),
                SkinCompatResources.getColor(this, R.color.colorBackground), mAdapter.getItems()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The caller must put a StrategyNews parcelable under the key "bean". A missing extra ends
        // the activity here, so later code can treat mNews as non-null.
        mNews = getIntent().getParcelableExtra("bean");
        if (mNews == null) {
            finish();
            return;
        }
        tv_title.setText(mNews.getTitle());
        tv_source.setText(mNews.getSource());
        // Video setup is skipped when there is no video content or its URL is null or empty; the
        // title, source and comments still load.
        if (mNews.getVideoContent() != null && !TextUtils.isEmpty(mNews.getVideoContent().getUrl())) {
            // The MediaController supplies the on-screen playback controls for the video view.
            video_view.setMediaController(new MediaController(this));
            video_view.setVideoURI(Uri.parse(mNews.getVideoContent().getUrl()));
            video_view.start();
        }
        getCommentList();
    }

    /**
     * Handles the back arrow and the send button, which the view binding routes here; it tells
     * them apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    /**
     * Fetches page 1 of comments (PAGE_SIZE items) for the current cid. On a valid reply it
     * replaces the whole list. On a parse failure, a rejected code or missing items, the list is
     * left as it was.
     */
    private void getCommentList() {
        Api.getNewsDetailCommentList(mNews.getCid(), null, 1, PAGE_SIZE, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No response at all: HttpUtils reports the network problem and the list is
                // unchanged.
                HttpUtils.networkAnomaly(VideoInfoActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                // Stays null if the JSON cannot be parsed, so the check below skips the update.
                ResultBean<PageBean<Comment>> data = null;
                try {
                    // TypeToken keeps the nested generic types, so Gson builds Comment objects
                    // inside the page.
                    Type type = new TypeToken<ResultBean<PageBean<Comment>>>() {
                    }.getType();
                    data = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Each check guards the next dereference; validate is given the activity and the
                // response code and must return true for the list to change.
                if (data != null && HttpUtils.validate(VideoInfoActivity.this, data.getCode())
                        && data.getData() != null && data.getData().getItems() != null) {
                    // Clearing first makes a reload, such as the one after posting, replace the
                    // rows instead of adding a second title and duplicate comments.
                    mAdapter.clear();
                    // The title row is a Comment carrying the TITLE view type; VideoInfoAdapter
                    // draws it with the title layout and shows its comment text as the heading.
                    Comment title = new Comment();
                    title.setViewType(VideoInfoAdapter.TITLE);
                    title.setComment(getString(R.string.new_comment));
                    mAdapter.addItem(title);
                    mAdapter.addAll(data.getData().getItems());
                }
            }

            @Override
            public void onError(Call call, Response response) {
                // The server replied, but not successfully; HttpUtils reports a server error.
                HttpUtils.serverException(VideoInfoActivity.this);
            }
        });
    }

    /**
     * Posting needs a logged-in user. Otherwise it opens LoginActivity and drops this tap, so the
     * user must tap send again after logging in. Empty or whitespace-only text is ignored without
     * any message.
     */
    private void sendComment() {
        if (!AccountHelper.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        String content = et_comment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Each of the three callbacks dismisses the progress dialog as its first step, so every
        // outcome closes it.
        DialogUtil.showProgressDialog(this);
        // Posts against the current item's cid and cType; the first argument is passed as null.
        Api.postComment(null, mNews.getCid(), mNews.getcType(), content, new BaseHttpResponseCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialogUtil.dismissDialog();
                HttpUtils.networkAnomaly(VideoInfoActivity.this);
            }

            @Override
            public void onSuccess(Call call, String result) {
                DialogUtil.dismissDialog();
                ResultBean<Comment> resultBean = null;
                try {
                    Type type = new TypeToken<ResultBean<Comment>>() {
                    }.getType();
                    resultBean = AppOperator.createGson().fromJson(result, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On success it clears the box, shows a toast and reloads the list. If the reply
                // parses but fails validation, the server's msg is shown, and + "" turns a null
                // msg into the text "null". An unparsable reply shows nothing.
                if (resultBean != null && HttpUtils.validate(VideoInfoActivity.this, resultBean.getCode())) {
                    et_comment.setText("");
                    SimplexToast.showShort(VideoInfoActivity.this, R.string.comment_success);
                    getCommentList();
                } else if (resultBean != null) {
                    SimplexToast.showShort(VideoInfoActivity.this, resultBean.getMsg() + "");
                }
            }

            @Override
            public void onError(Call call, Response response) {
                DialogUtil.dismissDialog();
                HttpUtils.serverException(VideoInfoActivity.this);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the video so it stops playing while the screen is not in front.
        video_view.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback stops the video view's playback as the activity is destroyed.
        video_view.stopPlayback();
    }
}
