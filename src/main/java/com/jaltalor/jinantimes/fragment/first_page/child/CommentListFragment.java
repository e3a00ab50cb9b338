/*
 * Shows the comments of one news item as a pageable list and lets the reader reply to each comment
 * or open it. The identifiers passed to newInstance are restored in onCreate. They feed both
 * getParams, which forms the request, and the reply dialog. The JsonCallback built by getCallback
 * turns each response into adapter updates and page advances, and reports to onLoadStart,
 * onLoadError and onLoadFinished when a request begins, fails and ends. onCreateView must create
 * the adapter before the base view is built.
 */
package com.jaltalor.jinantimes.fragment.first_page.child;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.adapter.NewsCommentAdapter;
import com.jaltalor.jinantimes.fragment.BaseListFragment;
import com.jaltalor.jinantimes.model.CommentBean;
import com.jaltalor.jinantimes.model.CommentListResponseModel;
import com.jaltalor.jinantimes.model.DetailNewsBean;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.EmojiUtils;
import com.jaltalor.jinantimes.views.CommentDialog;
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 评论列表页面
 */

public class CommentListFragment extends BaseListFragment {

    private NewsCommentAdapter adapter;
    /**
     * News identifiers restored in onCreate. catId and newsId become request parameters, and all
     * five go first in the array handed to the reply dialog.
     */
    private String newsId;
    private String catId;
    private String title;
    private String posterId;
    private String type;
    /**
     * Created on the first reply and reused afterwards, with only its news info replaced.
     */
    private CommentDialog commentDialog;

    private void initAdapter() {
        adapter = new NewsCommentAdapter(activity, null);
    }

    /**
     * The bundle keys written here are the ones onCreate reads back, so renaming a key on one side
     * alone leaves that field null.
     */
    public static CommentListFragment newInstance(String newsId, String catId, String title, String posterId, String type) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putString("news_id", newsId);
        args.putString("cat_id", catId);
        args.putString("title", title);
        args.putString("posterid", posterId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public Callback getCallback(boolean isLoadMore) {
        return new JsonCallback<CommentListResponseModel>() {
            @Override
            public void onResponse(CommentListResponseModel response, int id) {
                // A full page advances pageIndex and a short page ends paging. With pageSize 20, a
                // reply of 20 comments keeps load-more open for the next page, while 7 comments
                // calls loadMoreEnd. On refresh the list is replaced; on load-more it is appended
                // and loadMoreComplete is called.
                if (response != null && response.getCode() == 200) {
                    if (DataUtils.isListNotEmpty(response.getData())) {
                        if (isLoadMore) {
                            adapter.addData(response.getData());
                            adapter.loadMoreComplete();
                        } else {
                            adapter.setNewData(response.getData());
                        }
                        if (response.getData().size() < pageSize) {
                            adapter.loadMoreEnd(loadMoreGone);
                        } else {
                            pageIndex++;
                        }
                    } else {
                        // An empty list means no more pages when loading more. On refresh it means
                        // there are no comments at all, so the list is cleared and the empty view
                        // is shown.
                        if (isLoadMore) {
                            adapter.loadMoreEnd(loadMoreGone);
                        } else {
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }
                    }
                } else {
                    // A null response or a code other than 200 marks load-more as failed so it can
                    // be retried, or replaces a refreshed list with the error view.
                    if (isLoadMore) {
                        adapter.loadMoreFail();
                    } else {
                        adapter.setNewData(null);
                        adapter.setEmptyView(errorView);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadError(isLoadMore);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                onLoadStart(isLoadMore);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                onLoadFinished(isLoadMore);
            }
        };
    }

    @Override
    public String getTitleText() {
        return getString(R.string.comment);
    }

    @Override
    public boolean isLoadOnStart() {
        // Nothing loads automatically; loadInitialData starts the first fetch through onRefresh
        // instead.
        return false;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new WrapContentLinearLayoutManager(activity);
    }

    @Override
    public void loadInitialData() {
        onRefresh();
    }

    @Override
    public Map<String, String> getParams(boolean isLoadMore) {
        Map<String, String> params = new HashMap<>();
        // Each identifier is sent only when non-empty. The same map serves both refresh and
        // load-more, since isLoadMore is not read.
        if (!TextUtils.isEmpty(catId)) {
            params.put("catid", catId);
        }
        if (!TextUtils.isEmpty(newsId)) {
            params.put("newsid", newsId);
        }
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            newsId = getArguments().getString("news_id");
            catId = getArguments().getString("cat_id");
            title = getArguments().getString("title");
            posterId = getArguments().getString("posterid");
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built first so that getAdapter already returns it while
        // super.onCreateView runs.
        initAdapter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A comment whose reply count is empty or "0" opens the reply dialog directly, or calls
        // openLoginPage if the AppPrefs flag is_logined is false. Any other count opens
        // CommentDetailFragment for that comment.
        if (TextUtils.isEmpty(this.adapter.getData().get(position).getReplysum()) || this.adapter.getData().get(position).getReplysum().equals("0")) {
            if (!AppPrefs.getBoolean2("is_logined", false)) {
                openLoginPage();
                return;
            }
            // Array order: the five news fields, then the target comment's id, user id and user
            // name, then its content with unicode escapes decoded.
            showCommentDialog(new String[]{newsId, catId, title, posterId, type, this.adapter.getData().get(position).getId(), this.adapter.getData().get(position).getUserid(), this.adapter.getData().get(position).getUsername(), EmojiUtils.decodeUnicodeEscapes(this.adapter.getData().get(position).getContent())});
            return;
        }
        DetailNewsBean newsBean = new DetailNewsBean();
        newsBean.setId(newsId);
        newsBean.setCatid(catId);
        // The detail page gets the clicked comment plus a DetailNewsBean holding only the news id
        // and category id.
        startWithPop(CommentDetailFragment.newInstance(this.adapter.getData().get(position), newsBean));
    }

    private void showCommentDialog(String[] newsArray) {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(activity, newsArray, new CommentDialog.OnCommentPostedListener() {
                @Override
                public void onCommentPosted(CommentBean comment) {
                    // A posted reply only redraws the existing rows; the new comment is not
                    // inserted into the list here.
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            commentDialog.setNewsInfo(newsArray);
        }
        commentDialog.show();
    }

    public void openLoginPage() {
        Intent intent = new Intent(activity, SwipeBackCommonActivity.class);
        // Opens SwipeBackCommonActivity with TAG 4021; which screen that shows is decided by the
        // activity.
        intent.putExtra("TAG", 4021);
        startActivity(intent);
    }

    @Override
    public String getUrl() {
        return "https://api.newsapp.example/index.php?m=api&c=coment&a=getcomment_pub";
    }
}
