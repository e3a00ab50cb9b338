/*
 * Shows a list of groups from a fixed endpoint, without paging, and lets the user pick one. The
 * category id comes in through newInstance's arguments and is read in onCreate. A tap sends that
 * id with the chosen group's id and name in a CodeMessageEvent, then closes the screen. The
 * adapter is built in onCreateView before the base class builds its view, and loadInitialData
 * starts the first request by calling onRefresh. The callback from getCallback feeds each reply
 * into the adapter and reports start, finish and error back to the base list.
 */
package com.jaltalor.jinantimes.fragment.horn.child;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.adapter.MoveInTypeListAdapter;
import com.jaltalor.jinantimes.event.CodeMessageEvent;
import com.jaltalor.jinantimes.event.EventBusManager;
import com.jaltalor.jinantimes.fragment.BaseListFragment;
import com.jaltalor.jinantimes.model.DaKaGroupResponse;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.views.WrapContentLinearLayoutManager;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class MoveInTypeFragment extends BaseListFragment {

    /**
     * Created anew in each onCreateView, so it is null before the first view is built.
     */
    private MoveInTypeListAdapter listAdapter;

    /**
     * Stays zero when no arguments were set, because onCreate only assigns it when getArguments is
     * non-null.
     */
    private int catId;

    @Override
    public String getUrl() {
        return "https://api.newsclient.example/index.php?m=api&c=media&a=mediagroupLists_pub";
    }

    /**
     * Starts with null data; load-more is switched off here as well as through isLoadMoreDisabled.
     */
    private void initAdapter() {
        listAdapter = new MoveInTypeListAdapter(activity, null);
        listAdapter.setEnableLoadMore(false);
    }

    /**
     * Stores catId under the "catId" key that onCreate reads back.
     */
    public static MoveInTypeFragment newInstance(int catId) {
        MoveInTypeFragment fragment = new MoveInTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("catId", catId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return listAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new WrapContentLinearLayoutManager(activity);
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return true;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Returning false leaves the first request to loadInitialData, which sets the title colour and
     * then refreshes.
     */
    @Override
    public boolean isLoadOnStart() {
        return false;
    }

    @Override
    public void loadInitialData() {
        toolbarTitle.setTextColor(getResources().getColor(R.color.colorBlack0));
        onRefresh();
    }

    @Override
    public Map<String, String> getParams(boolean isLoadMore) {
        return null;
    }

    @Override
    public Callback getCallback(final boolean isLoadMore) {
        return new JsonCallback<DaKaGroupResponse>() {
            @Override
            public void onResponse(DaKaGroupResponse response, int id) {
                // A null body or any code other than 200 counts as a failure: a refresh clears the
                // list and shows errorView, while a load-more marks the footer as failed.
                if (response == null || response.getCode() != 200) {
                    if (isLoadMore) {
                        listAdapter.loadMoreFail();
                    } else {
                        listAdapter.setNewData(null);
                        listAdapter.setEmptyView(errorView);
                    }
                } else {
                    if (DataUtils.isListNotEmpty(response.getData())) {
                        if (isLoadMore) {
                            listAdapter.addData(response.getData());
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.setNewData(response.getData());
                        }
                        // A page shorter than pageSize means there are no more pages. For example,
                        // with pageSize 10 a reply of 7 items ends loading, while a full reply of
                        // 10 advances pageIndex.
                        if (response.getData().size() < pageSize) {
                            listAdapter.loadMoreEnd(true);
                        } else {
                            pageIndex++;
                        }
                    } else {
                        // A reply that succeeds but holds no items ends loading when paging, or
                        // shows emptyView on a refresh.
                        if (isLoadMore) {
                            listAdapter.loadMoreEnd(true);
                        } else {
                            listAdapter.setNewData(null);
                            listAdapter.setEmptyView(emptyView);
                        }
                    }
                }
            }

            // onBefore and onAfter bracket every request so the base list can show and then hide
            // its loading state.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                onLoadFinished(isLoadMore);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                onLoadStart(isLoadMore);
            }

            // onResponse is not called on a network error, so the adapter is left as it is and the
            // base class reacts through onLoadError.
            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadError(isLoadMore);
            }
        };
    }

    @Override
    public String getTitleText() {
        return "选择类型";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            catId = getArguments().getInt("catId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter must exist before super.onCreateView, which fetches it through getAdapter.
        initAdapter();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the tapped name as selected, then posts the category with the group's id and name
        // so an event-bus listener receives the choice, and finally leaves the screen.
        listAdapter.setSelectedName(listAdapter.getData().get(position).getName());

        EventBusManager.getEventBus(activity)
                .post(new CodeMessageEvent(catId,
                        listAdapter.getData().get(position).getGroupid(),
                        listAdapter.getData().get(position).getName()));

        activity.onBackPressed();
    }
}
