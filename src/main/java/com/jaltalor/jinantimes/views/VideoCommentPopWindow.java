/*
 * Shows a popup that lists one news item's comments page by page and opens a CommentDialog for a
 * new comment or a reply. The caller runs bindNews to set the news id, the count text and a
 * positional parameter array, then loadComments(false) to fetch page 1. The adapter's load-more
 * callback reaches onLoadMoreRequested, which fetches later pages through the same loadComments
 * path. newsParams is shared state: the request reads index 1, item clicks read indices 0 to 4,
 * and the input dialog is built from the whole array. Each comment action first checks the
 * is_logined preference and opens the login screen when it is false.
 */
package com.jaltalor.jinantimes.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.adapter.NewsCommentAdapter;
import com.jaltalor.jinantimes.network.CommonParams;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.model.CommentBean;
import com.jaltalor.jinantimes.model.CommentListResponseModel;
import com.jaltalor.jinantimes.model.DetailNewsBean;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.EmojiUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Request;

/**
 * <p>文件描述：视频评论弹出框<p>
 */
public class VideoCommentPopWindow extends PopupWindow implements BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Sent as the "newsid" request parameter; it stays null until bindNews sets it.
     */
    private String newsId;
    /**
     * Positional array: index 0 is used as the news id and index 1 as the catid, both in the
     * request and in the DetailNewsBean built on item click.
     */
    private String[] newsParams;
    private TextView sumTextView;
    private ImageView closeButton;
    private TextView inputCommentTextView;
    private RecyclerView recyclerView;
    private final View contentView;
    private NewsCommentAdapter commentAdapter;
    /**
     * 1-based page number for the next request; a fresh load resets it to 1, and it only grows
     * when a response holds 20 or more items.
     */
    private int page = 1;
    /**
     * Passed to every loadMoreEnd call; it is false and is not reassigned in this class.
     */
    private boolean loadMoreEndGone = false;
    private Activity activity;
    /**
     * inputDialog is cached and reused, while replyDialog is rebuilt on every reply; dismiss
     * closes both.
     */
    private CommentDialog inputDialog,replyDialog;

    public VideoCommentPopWindow(Activity context) {
        super(context);
        this.setBackgroundDrawable(null);
        // contentView and activity must both be set before initViews, which looks up views in
        // contentView and hands activity to the layout manager and adapter.
        contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.layout_video_comment_pop, null);
        activity = context;
        initViews();
        setupWindow();
    }

    private void setupWindow() {
        setContentView(contentView);
        setWidth(ScreenUtils.getScreenWidth());
        // The height is 70% of ScreenUtils.getScreenHeight(), truncated by the cast; for example
        // 1000 gives 700.
        setHeight((int) (ScreenUtils.getScreenHeight() * 0.7));
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    private void initViews() {
        sumTextView = (TextView) contentView.findViewById(R.id.video_comment_pop_tv_sum);
        closeButton = (ImageView) contentView.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoCommentPopWindow.this.dismiss();
            }
        });
        inputCommentTextView = (TextView) contentView.findViewById(R.id.video_comment_pop_input_comment);
        inputCommentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(activity));
        // Starts with no data; loadComments later fills it through setNewData or addData.
        commentAdapter = new NewsCommentAdapter(activity, null);
        // Registers this popup as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A comment with no replies (replysum empty or "0") opens the reply dialog
                // directly; any other count, such as "3", opens the reply thread screen with TAG
                // 11 instead.
                if (TextUtils.isEmpty(commentAdapter.getData().get(position).getReplysum()) || commentAdapter.getData().get(position).getReplysum().equals("0")) {
                    if (!AppPrefs.getBoolean2("is_logined", false)) {
                        startLoginActivity();
                        return;
                    }
                    // Nine entries: the first five from newsParams, then the clicked comment's id,
                    // user id, username and content with Unicode escapes decoded.
                    String[] nParams = {newsParams[0], newsParams[1], newsParams[2], newsParams[3], newsParams[4], commentAdapter.getData().get(position).getId(), commentAdapter.getData().get(position).getUserid(), commentAdapter.getData().get(position).getUsername(), EmojiUtils.decodeUnicodeEscapes(commentAdapter.getData().get(position).getContent())};
                    showReplyDialog(nParams);
                } else {
                    // Carries only the id and catid from newsParams indices 0 and 1 to the thread
                    // screen.
                    DetailNewsBean news = new DetailNewsBean();
                    news.setId(newsParams[0]);
                    news.setCatid(newsParams[1]);
                    Intent intent = new Intent(activity, SwipeBackCommonActivity.class);
                    intent.putExtra("TAG", 11);
                    // The cast selects the Serializable overload of putExtra.
                    intent.putExtra("comment_bean", (Serializable) commentAdapter.getData().get(position));
                    intent.putExtra("news", news);
                    activity.startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void dismiss() {
        // Child dialogs are closed before the popup itself. A dialog is only nulled if it is
        // showing, so a hidden inputDialog keeps its reference and its old newsParams.
        if (null != inputDialog && inputDialog.isShowing()) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        if (null != replyDialog && replyDialog.isShowing()) {
            replyDialog.dismiss();
            replyDialog = null;
        }
        super.dismiss();
    }

    /**
     * Opens SwipeBackCommonActivity with TAG 4021, the same intent showInputDialog builds inline.
     */
    public void startLoginActivity() {
        Intent intent = new Intent(activity, SwipeBackCommonActivity.class);
        intent.putExtra("TAG", 4021);
        activity.startActivity(intent);
    }

    /**
     * With isLoadMore false the list is replaced from page 1; with true the next page is appended.
     * A 200 response with items adds them, and fewer than 20 items ends load-more. An empty list
     * ends load-more or clears the list; a non-200 code, null response or error marks load-more
     * failed or clears the list. Example: a fresh load of 20 items moves page to 2, while 7 items
     * calls loadMoreEnd and leaves page at 1.
     */
    public void loadComments(final boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        }
        // page is advanced after each full page is received
        OkHttpUtils.post().tag(this)
                .url("https://api.news.example/index.php?m=api&c=coment&a=getcomment_pub")
                .params(CommonParams.addCommonParams(null))
                .addParams("newsid", newsId)
                .addParams("page", page + "")
                .addParams("catid", newsParams[1])
                .build()
                .execute(new JsonCallback<CommentListResponseModel>() {
                    @Override
                    public void onResponse(CommentListResponseModel response, int id) {
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (DataUtils.isListNotEmpty(response.getData())) {
                                    if (isLoadMore) {
                                        commentAdapter.addData(response.getData());
                                        commentAdapter.loadMoreComplete();
                                    } else {
                                        commentAdapter.setNewData(response.getData());
                                    }
                                    // 20 is taken as the full page size; a shorter page means no
                                    // further pages.
                                    if (response.getData().size() < 20) {
                                        commentAdapter.loadMoreEnd(loadMoreEndGone);
                                    } else {
                                        page += 1;
                                    }
                                } else {
                                    if (isLoadMore) {
                                        commentAdapter.loadMoreEnd(loadMoreEndGone);
                                    } else {
                                        commentAdapter.setNewData(null);
                                    }
                                }
                            } else {
                                if (isLoadMore) {
                                    commentAdapter.loadMoreFail();
                                } else {
                                    commentAdapter.setNewData(null);
                                }
                            }
                        } else {
                            if (isLoadMore) {
                                commentAdapter.loadMoreFail();
                            } else {
                                commentAdapter.setNewData(null);
                            }
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        LoadingDialog.hideLoading();
                        // Pairs with onBefore, which turns load-more off during a fresh load, so
                        // it comes back only when the first page was full.
                        if (!isLoadMore && commentAdapter.getData().size() >= 20) {
                            commentAdapter.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // Shown for every request, including load-more pages, and hidden again in
                        // onAfter.
                        LoadingDialog.showLoading(activity, "评论加载中…");
                        if (!isLoadMore) {
                            commentAdapter.setEnableLoadMore(false);
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Takes the same failure paths as a null response or a non-200 code.
                        if (isLoadMore) {
                            commentAdapter.loadMoreFail();
                        } else {
                            commentAdapter.setNewData(null);
                        }
                    }
                });
    }


    /**
     * Must run before loadComments or any item click, since both read newsParams. Item clicks use
     * indices 0 to 4, so it needs at least five entries. loadComments(false) resets the page
     * counter.
     */
    public void bindNews(String newsId, String sum, String[] newsParams) {
        // The list is emptied here but not reloaded; the caller must still run
        // loadComments(false).
        this.newsId = newsId;
        this.newsParams = newsParams;
        // Clearing the cached input dialog makes the next showInputDialog build one from the new
        // newsParams.
        inputDialog = null;
        commentAdapter.getData().clear();
        commentAdapter.notifyDataSetChanged();
        // sum is the caller's text inserted into the video_pop_sum format string, not a count of
        // loaded comments.
        sumTextView.setText(String.format(activity.getString(R.string.video_pop_sum), sum));


    }


    /**
     * Each call replaces replyDialog with a new dialog built from the given array; its posted
     * callback is empty, so the list is not refreshed after a reply.
     */
    public void showReplyDialog(String[] bundle) {
        if (!AppPrefs.getBoolean2("is_logined", false)) {
            startLoginActivity();
        } else {
            replyDialog = new CommentDialog(activity, bundle, new CommentDialog.OnCommentPostedListener() {

                @Override
                public void onCommentPosted(CommentBean c) {
                }
            });
            replyDialog.show();
        }
    }

    public void showInputDialog() {

        // Same login check and intent as startLoginActivity.
        if (!AppPrefs.getBoolean2("is_logined", false)) {
            Intent intent = new Intent(activity, SwipeBackCommonActivity.class);
            intent.putExtra("TAG", 4021);
            activity.startActivity(intent);
        } else {
            // One input dialog is reused across clicks, so it keeps the newsParams it was built
            // with until dismiss or bindNews clears it.
            if (inputDialog == null) {
                inputDialog = new CommentDialog(activity, newsParams, new CommentDialog.OnCommentPostedListener() {

                    @Override
                    public void onCommentPosted(CommentBean c) {
                    }
                });
            }

            inputDialog.show();

        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer than 20 loaded items means the first page was short, so load-more ends without a
        // request. Example: with 12 items it calls loadMoreEnd; with 40 it requests page 3.
        if (commentAdapter.getData().size() >= 20) {
            loadComments(true);
        } else {
            commentAdapter.loadMoreEnd(loadMoreEndGone);
        }
    }
}
