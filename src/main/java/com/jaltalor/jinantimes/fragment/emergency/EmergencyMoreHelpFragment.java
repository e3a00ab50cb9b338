/*
 * Lists help posts in a single-column list whose title and reply flag come from the arguments set
 * in newInstance. initViews reads those arguments and builds the adapter before the base list
 * setup runs. Because load-on-start is off, loadInitialData starts the first fetch through
 * onRefresh. Each request sends a fixed catid to getUrl, and the callback replaces the whole list
 * or shows the error view when no posts come back.
 */
package com.jaltalor.jinantimes.fragment.emergency;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.jinantimes.adapter.EmergencyHelpAdapter;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.fragment.BaseListFragment;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.model.NewsListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 更多帮助
 */
public class EmergencyMoreHelpFragment extends BaseListFragment {
    /**
     * Created in initViews with no data.
     */
    private EmergencyHelpAdapter adapter;

    /**
     * Read from the arguments in initViews and returned by getTitleText.
     */
    private String title;

    public EmergencyMoreHelpFragment() {
        // Required empty public constructor
    }

    /**
     * Only this factory sets the arguments that initViews reads; the empty constructor alone
     * leaves getArguments null.
     */
    public static EmergencyMoreHelpFragment newInstance(String title, boolean showReply) {

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("showReply", showReply);

        EmergencyMoreHelpFragment fragment = new EmergencyMoreHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public Map<String, String> getParams(boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        // Every request sends catid 72, whether or not it is a refresh.
        params.put("catid", "72");
        return params;
    }

    @Override
    public String getTitleText() {
        return title;
    }

    @Override
    protected void initViews() {
        title = getArguments().getString("title");
        // The adapter is created before super.initViews is called, so getAdapter already returns
        // it while the base setup runs.
        adapter = new EmergencyHelpAdapter(null, getArguments().getBoolean("showReply"), activity);
        super.initViews();
        // Adds 15dp of horizontal padding on both sides and no vertical padding.
        recyclerView.setPadding(SizeUtils.dp2px(15.0F), 0, SizeUtils.dp2px(15.0F), 0);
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
    public boolean isLoadOnStart() {
        return false;
    }

    @Override
    public void loadInitialData() {
        // isLoadOnStart returns false, so the first load starts here.
        onRefresh();
    }

    @Override
    public EmergencyHelpAdapter getAdapter() {
        return adapter;
    }

    @Override
    public JsonCallback<NewsListResponse> getCallback(boolean refresh) {
        // Every response replaces the list: a non-empty news list is shown as it is, while a null
        // response, null data or an empty list clears the items and shows errorView. The refresh
        // flag goes only to the start, finish and error hooks.
        return new JsonCallback<NewsListResponse>() {
            @Override
            public void onResponse(NewsListResponse response, int id) {
                if (response != null && response.getData() != null) {
                    List<NewsBean> data = response.getData().getNews();
                    if (data != null && data.size() > 0) {
                        adapter.setNewData(data);
                        return;
                    }
                }
                adapter.setNewData(null);
                adapter.setEmptyView(errorView);
            }

            @Override
            public void onAfter(int id) {
                onLoadFinished(refresh);
            }

            @Override
            public void onBefore(Request request, int id) {
                onLoadStart(refresh);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadError(refresh);
            }
        };
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public String getUrl() {
        return "https://api.newsportal.example/index.php?m=api&&c=emergency&a=blList_pub";
    }
}
