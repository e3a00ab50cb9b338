/*
 * Shows paged search results for news items of category "1" in a pull-to-refresh list, and opens
 * each tapped item. The keyword comes from the arguments bundle or from search(), which clears the
 * adapter, sets the error layout to state 2 and calls onRefresh. When isRefreshing is set,
 * requestData asks Api.searchNew for page 1; otherwise it asks for the next page, and replies go
 * to mHandler. setListData copies the requested page into pageNum only when a result reaches it,
 * so a page that never gets there is asked for again. Tapped items are marked read in a ReadState
 * before they open.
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
import com.jaltalor.jinantimes.improve.detail.news.NewsDetailActivity;
import com.jaltalor.jinantimes.improve.web.activity.WebActivity;
import com.jaltalor.jinantimes.improve.widget.swipRecycleView.SwipRecycleViewAdapter;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.OnLoadMoreListener;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SearchNewResultFragment extends BaseRecyclerViewFragment<StrategyNews> implements OnLoadMoreListener {

    /**
     * Empty means no request: requestData and getRecyclerAdapter both skip their keyword work when
     * it is empty, and initBundle turns a missing argument into empty.
     */
    private String keyword = "";
    private static final String SEARCH_TEXT = "searchText";
    /**
     * 用于标注已读的历史记录
     */
    protected BaseApplication.ReadState mReadState;

    /**
     * pageNum is the last page confirmed loaded, and requestedPage is the page of the latest
     * request. After a refresh both are 1; a load-more sets requestedPage to 2, and pageNum
     * becomes 2 only once setListData runs for that reply.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    private int requestedPage = 1;

    /**
     * Stores the search text in the arguments under SEARCH_TEXT so initBundle can read it back,
     * including when Android recreates the fragment.
     */
    public static SearchNewResultFragment newInstance(String searchText){
        SearchNewResultFragment fragment = new SearchNewResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_TEXT,searchText);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        keyword = bundle.getString(SEARCH_TEXT);
        if (keyword ==null){
            keyword = "";
        }
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // onItemClick records each tapped item's cid in this read state, which is shared under the
        // "strategy_news_list" key.
        mReadState = BaseApplication.getReadState("strategy_news_list");
    }

    /**
     * Must run after initWidget, because it uses mAdapter and mErrorLayout. The cast relies on
     * getRecyclerAdapter having built a SwipRecycleViewAdapter.
     */
    public void search(String temp_text) {
        keyword = temp_text;
        ((SwipRecycleViewAdapter)mAdapter).setKeyword(temp_text);
        mAdapter.clear();
        mErrorLayout.setErrorType(2);
        onRefresh();
    }

    @Override
    protected void setListData(ResultBean<PageBean<StrategyNews>> resultBean) {
        super.setListData(resultBean);
        // Runs after the base class has handled the page, so pageNum moves forward only for
        // replies that arrive here.
        pageNum = requestedPage;
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    public void onItemClick(int position, long itemId) {
        StrategyNews item = mAdapter.getItem(position);
        mReadState.put(item.getCid()); // 设置已读
        // Type 6 items open in WebActivity with their detail URL, image, share URL and
        // description. Every other type opens NewsDetailActivity with the whole item as the "bean"
        // extra.
        if (item.getType()==6){
            WebActivity.start(mContext, item.getTitle(), item.getDetailUrl(), item.getImageUrlString(),
                    item.getShareUrl(), item.getDescribe());
        }else { // 普通资讯
            Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
            intent.putExtra("bean", item);
            startActivityForResult(intent, 0);
            // Redraws the tapped row now that its cid is in the read state.
            mAdapter.updateItem(position);
        }
    }

    @Override
    protected void requestData() {
        if (!TextUtils.isEmpty(keyword)){
            // A refresh resets both counters to 1. The string "1" is the category passed to
            // Api.searchNew; the video list passes "2".
            if (isRefreshing) {
                pageNum = 1;
                requestedPage = 1;
                Api.searchNew(keyword, "1",pageNum, pageSize,mHandler);
            } else {
                // Every call that is not a refresh asks for the page after the last one loaded; the
                // counter advances once that page arrives. The refresh asks for page 1, the next call
                // for page 2, and so on.
                requestedPage = pageNum + 1;
                Api.searchNew(keyword, "1",requestedPage, pageSize,mHandler);
            }
        }

    }

    @Override
    protected Type getType() {
        // The anonymous TypeToken subclass keeps the full nested generic type at runtime, which a
        // plain class literal would lose to erasure.
        return new TypeToken<ResultBean<PageBean<StrategyNews>>>() {
        }.getType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from the detail screen is passed on as the host activity's own result, so
        // the screen that started it sees it too.
        if (resultCode == 3) {
            getActivity().setResult(3);
        }
    }

    @Override
    protected BaseRecyclerAdapter<StrategyNews> getRecyclerAdapter() {
        // This local variable shadows the mAdapter field. Setting the keyword here covers a
        // keyword that initBundle supplied before the adapter existed.
        SwipRecycleViewAdapter mAdapter = new SwipRecycleViewAdapter(getActivity(), 0);
        if (!TextUtils.isEmpty(keyword)){
            mAdapter.setKeyword(keyword);
        }
        return mAdapter;
    }
}
