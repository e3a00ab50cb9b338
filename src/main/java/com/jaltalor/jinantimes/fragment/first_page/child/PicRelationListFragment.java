/*
 * Shows the related items of an already loaded detail response in a two-column grid, without
 * making any request of its own. The DetailStatusResponseModel arrives as a serializable argument
 * and is restored in onCreate, and loadInitialData copies its relation list into the adapter. The
 * network-facing overrides return a null URL, an empty parameter map and a callback whose handlers
 * do no work. Taps are forwarded to NewsJumper.
 */
package com.jaltalor.jinantimes.fragment.first_page.child;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.adapter.PicRelationNewsItemAdapter;
import com.jaltalor.jinantimes.fragment.BaseListFragment;
import com.jaltalor.jinantimes.model.CommentListResponseModel;
import com.jaltalor.jinantimes.model.DetailStatusResponseModel;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.NewsJumper;
import com.jaltalor.jinantimes.views.WrapGridLayoutManager;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class PicRelationListFragment extends BaseListFragment {

    private PicRelationNewsItemAdapter adapter;
    /**
     * Stays null if no arguments were set; loadInitialData then leaves the grid empty.
     */
    private DetailStatusResponseModel detailModel;

    private void initAdapter() {
        adapter = new PicRelationNewsItemAdapter(activity, null);
    }

    public static PicRelationListFragment newInstance(DetailStatusResponseModel detailModel) {
        PicRelationListFragment fragment = new PicRelationListFragment();
        Bundle args = new Bundle();
        args.putSerializable("detail", detailModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getUrl() {
        // No endpoint: the data comes entirely from detailModel.
        return null;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public Callback getCallback(boolean isLoadMore) {
        // Unlike the other list fragments, these handlers do not call onLoadStart, onLoadError or
        // onLoadFinished.
        return new JsonCallback<CommentListResponseModel>() {
            @Override
            public void onResponse(CommentListResponseModel response, int id) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }
        };
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public boolean isLoadOnStart() {
        // Automatic loading is off; loadInitialData fills the grid from memory instead.
        return false;
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    protected boolean isRefreshDisabled() {
        return true;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new WrapGridLayoutManager(activity, 2);
    }

    @Override
    public void loadInitialData() {
        // Refresh and load-more are switched off here as well as through isRefreshDisabled and
        // isLoadMoreDisabled. The grid gets the dp_10 dimension as left and right padding.
        refreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
        recyclerView.setPadding(getResources().getDimensionPixelSize(R.dimen.dp_10), 0, getResources().getDimensionPixelSize(R.dimen.dp_10), 0);
        // A null model or an empty relation list leaves the adapter with no data and no empty
        // view. Otherwise loadMoreEnd(true) marks the list complete and hides the end footer.
        if (detailModel != null && DataUtils.isListNotEmpty(detailModel.getRelation())) {
            adapter.setNewData(detailModel.getRelation());
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public Map<String, String> getParams(boolean isLoadMore) {
        return new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key "detail" must match the one newInstance writes.
        if (getArguments() != null) {
            detailModel = (DetailStatusResponseModel) getArguments().getSerializable("detail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before super.onCreateView so that getAdapter is non-null while the base view is
        // set up.
        initAdapter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks up the item from this fragment's own adapter field rather than from the parameter,
        // and passes null as NewsJumper's third argument.
        NewsJumper.handleItemClick(activity, this.adapter.getItem(position), null);
    }
}
