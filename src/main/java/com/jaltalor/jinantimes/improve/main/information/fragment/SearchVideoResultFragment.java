/*
 * Shows search results of category "2" (video) in a list that only refreshes, and opens each
 * tapped item in VideoInfoActivity. The keyword comes from the arguments or from search(), which
 * clears the adapter and calls onRefresh. When isRefreshing is set, requestData asks Api.searchNew
 * for page 1 with 30 items per page, and replies go to mHandler. Load-more is switched off in
 * initWidget, and onLoadMore does nothing. Read items are recorded by id in a ReadState shared
 * under "video_news_list".
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaltalor.jinantimes.app.BaseApplication;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.StrategyNews;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseRecyclerViewFragment;
import com.jaltalor.jinantimes.improve.detail.video.VideoInfoActivity;
import com.jaltalor.jinantimes.improve.main.information.adapter.SearchVideoResultListAdapter;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnLoadMoreListener;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SearchVideoResultFragment extends BaseRecyclerViewFragment<StrategyNews> implements OnLoadMoreListener {
    private String keyword = "";
    private static final String SEARCH_TEXT = "searchText";
    /**
     * 用于标注已读的历史记录
     */
    protected BaseApplication.ReadState mReadState;

    /**
     * Grows by one on each request that is not a refresh, at the moment the request is sent rather
     * than when the page arrives.
     */
    private int pageNum = 1;
    private String timestamp = "";
    private int pageSize = 30;

    public static SearchVideoResultFragment newInstance(String searchText) {
        SearchVideoResultFragment fragment = new SearchVideoResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_TEXT, searchText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        keyword = bundle.getString(SEARCH_TEXT);
        if (keyword == null) {
            keyword = "";
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // With load-more off, the list is filled only by refreshes.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        mReadState = BaseApplication.getReadState("video_news_list");
    }

    @Override
    public void onRefresh() {
        timestamp = "";
        super.onRefresh();
    }

    /**
     * Must run after initWidget. The cast relies on getRecyclerAdapter having built a
     * SearchVideoResultListAdapter.
     */
    public void search(String temp_text) {
        keyword = temp_text;
        ((SearchVideoResultListAdapter) mAdapter).setKeyword(temp_text);
        mAdapter.clear();
        mErrorLayout.setErrorType(2);
        onRefresh();
    }

    @Override
    public void onItemClick(int position, long itemId) {
        Intent intent = new Intent(getActivity(), VideoInfoActivity.class);
        StrategyNews videoNews = mAdapter.getItem(position);
        // Marks the item read by its id, whereas the news list uses cid.
        mReadState.put(videoNews.getId());
        // 标识开启方式
        intent.putExtra("isFrom", true);
        // 视频媒体
        intent.putExtra("bean", videoNews);
        // Request code 0; onActivityResult passes result code 3 on to the host activity.
        startActivityForResult(intent, 0);
        mAdapter.updateItem(position);
    }

    @Override
    protected void setListData(ResultBean<PageBean<StrategyNews>> resultBean) {
        super.setListData(resultBean);
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void requestData() {
        if (!TextUtils.isEmpty(keyword)) {
            // A refresh always asks for page 1. The other branch moves pageNum on before the
            // request goes out.
            if (isRefreshing) {
                pageNum = 1;
                Api.searchNew(keyword, "2", pageNum, pageSize, mHandler);
            } else {
                pageNum += 1;
                Api.searchNew(keyword,  "2",pageNum, pageSize, mHandler);
            }
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<StrategyNews>>>() {
        }.getType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 3) {
            getActivity().setResult(3);
        }
    }

    @Override
    protected BaseRecyclerAdapter<StrategyNews> getRecyclerAdapter() {
        // Shadows the mAdapter field. The keyword is set only when initBundle has already supplied
        // a non-empty one.
        SearchVideoResultListAdapter mAdapter = new SearchVideoResultListAdapter(getActivity(), 0);
        if (!TextUtils.isEmpty(keyword)) {
            mAdapter.setKeyword(keyword);
        }
        return mAdapter;
    }
}
