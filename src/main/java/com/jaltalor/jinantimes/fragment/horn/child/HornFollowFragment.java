/*
 * Shows a paged news list from followed media accounts, filling in NewsListFragment's URL, params
 * and callback hooks. An initial load first strips all headers. The response callback then
 * replaces the list, puts a three-column grid of recommended accounts first when that list is
 * non-empty, and adds an add/my buttons header only when followed news exist. Load-more responses
 * append items and either advance pageIndex or end paging. Both headers are inflated once and
 * reused, so each is detached from any old parent before it is added again.
 */
package com.jaltalor.jinantimes.fragment.horn.child;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaltalor.framwork.util.Navigator;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.adapter.HornMineAdapter;
import com.jaltalor.jinantimes.event.EmptyHolderD;
import com.jaltalor.jinantimes.event.ExitEvent;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.fragment.first_page.child.NewsListFragment;
import com.jaltalor.jinantimes.model.DaKaHornBean;
import com.jaltalor.jinantimes.model.HornFollowResponse;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.views.DrawableCenterTextView;
import com.jaltalor.jinantimes.views.JaltalorTextView;
import com.jaltalor.jinantimes.views.WrapGridLayoutManager;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;

public class HornFollowFragment extends NewsListFragment {

    private View topHeader;
    private View recommendHeader;
    private RecyclerView mediaList;
    private BaseQuickAdapter mediaAdapter;
    private JaltalorTextView moreView;

    private DrawableCenterTextView addButton;
    private DrawableCenterTextView myButton;

    /**
     * Opens the shared swipe-back activity with TAG 201, but only when Navigator.ensureLoggedIn
     * returns true; the recommend header's "more" link opens the same TAG.
     */
    private void openAddHorn(View v) {
        if (Navigator.ensureLoggedIn(_mActivity)) {
            Intent i = new Intent(_mActivity, SwipeBackCommonActivity.class);
            i.putExtra("TAG", 201);
            _mActivity.startActivity(i);
        }
    }

    /**
     * Same flow as openAddHorn, gated on login, but with TAG 4012.
     */
    private void openMyHorn(View v) {
        if (Navigator.ensureLoggedIn(_mActivity)) {
            Intent i = new Intent(_mActivity, SwipeBackCommonActivity.class);
            i.putExtra("TAG", 4012);
            _mActivity.startActivity(i);
        }
    }

    public static HornFollowFragment newInstance() {
        return new HornFollowFragment();
    }

    private void addTopButtons() {

        // The list's parent is passed only to supply layout params; attachToRoot is false because
        // the adapter attaches the header itself.
        if (topHeader == null) {
            topHeader = _mActivity.getLayoutInflater().inflate(R.layout.layout_horn_follow_header,
                    (ViewGroup) recyclerView.getParent(), false);
        } else {
            // A reused view may still sit in the old header container, and Android throws
            // IllegalStateException when a view that has a parent is added again, so it is removed
            // first.
            ViewParent vp = topHeader.getParent();
            if (vp instanceof ViewGroup) {
                ((ViewGroup) vp).removeView(topHeader);
            }
        }
        // Appended without an index, so in onResponse it lands after the recommend header that was
        // just placed at position 0.
        newsAdapter.addHeaderView(topHeader);

        addButton = topHeader.findViewById(R.id.fragment_hron_follow_header_add);
        addButton.setOnClickListener(v -> openAddHorn(v));

        myButton = topHeader.findViewById(R.id.fragment_hron_follow_header_my);
        myButton.setOnClickListener(v -> openMyHorn(v));
    }

    /**
     * A non-empty list shows the recommend header, and a null or empty one removes any existing
     * header. The grid, its adapter and the more link are created only on first inflation and
     * reused afterwards.
     */
    private void addRecommendHeader(List<DaKaHornBean> recommendData) {
        if (DataUtils.isListNotEmpty(recommendData)) {
            if (recommendHeader == null) {
                recommendHeader = _mActivity.getLayoutInflater().inflate(R.layout.layout_horn_follow_horn_recommend,
                        (ViewGroup) recyclerView.getParent(), false);
                mediaList = recommendHeader.findViewById(R.id.horn_list);
                mediaAdapter = new HornMineAdapter(null);
                moreView = recommendHeader.findViewById(R.id.horn_more);
            } else {
                ViewParent vp = recommendHeader.getParent();
                if (vp instanceof ViewGroup) {
                    ((ViewGroup) vp).removeView(recommendHeader);
                }
            }
            // Index 0 keeps recommendations above the buttons header, which onResponse adds after
            // this call.
            newsAdapter.addHeaderView(recommendHeader, 0);

            // Turning off nested scrolling stops the inner grid from scrolling on its own inside
            // the outer news list.
            mediaList.setNestedScrollingEnabled(false);
            mediaList.setHasFixedSize(true);
            // Three columns, and the span lookup below gives every account one cell; for example,
            // 7 accounts fill rows of 3, 3 and 1.
            WrapGridLayoutManager lm = new WrapGridLayoutManager(_mActivity, 3);
            mediaList.setLayoutManager(lm);

            mediaAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    return 1;
                }
            });
            mediaList.setAdapter(mediaAdapter);
            // Replaces the grid's contents with this response's accounts, so stale entries from an
            // earlier load disappear.
            mediaAdapter.setNewData(recommendData);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(_mActivity, SwipeBackCommonActivity.class);
                    i.putExtra("TAG", 201);
                    _mActivity.startActivity(i);
                }
            });

        } else {
            if (recommendHeader != null) {
                newsAdapter.removeHeaderView(recommendHeader);
            }
        }
    }

    @Override
    public Map<String, String> getParams(final boolean loadMore) {
        // Returns null, so this fragment adds no request parameters of its own.
        return null;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public String getUrl() {
        return "https://api.newsapp.example/index.php?m=api&c=media&a=followmediaNewsLists_pub";
    }

    @Override
    public JsonCallback getCallback(final boolean loadMore) {
        // onBefore and onAfter bracket every request with onLoadStart and onLoadFinished. onError
        // reports through onLoadError without calling super.
        return new JsonCallback<HornFollowResponse>() {
            @Override
            public void onResponse(HornFollowResponse response, int id) {
                // A page shorter than pageSize ends paging. A full page advances page. For
                // example, with pageSize 10, 10 items lead to pageIndex++ and 7 items lead to
                // loadMoreEnd.
                if (response != null && response.getCode() == 200) {
                    if (response.getData() != null) {
                        if (loadMore) {
                            if (DataUtils.isListNotEmpty(response.getData().getFollownews())) {
                                newsAdapter.addData(response.getData().getFollownews());
                                newsAdapter.loadMoreComplete();
                                if (response.getData().getFollownews().size() < pageSize) {
                                    newsAdapter.loadMoreEnd(loadMoreGone);
                                } else {
                                    pageIndex++;
                                }
                            } else {
                                newsAdapter.loadMoreEnd(loadMoreGone);
                            }
                        } else {
                            // An initial load replaces the whole list, and a null news list clears
                            // it, before the headers are rebuilt from the same response.
                            newsAdapter.setNewData(response.getData().getFollownews());
                            addRecommendHeader(response.getData().getMedias());
                            if (DataUtils.isListNotEmpty(response.getData().getFollownews())) {
                                // The buttons header appears only when followed news exist, so an
                                // account that follows nothing sees just the recommendations.
                                addTopButtons();
                                if (response.getData().getFollownews().size() < pageSize) {
                                    newsAdapter.loadMoreEnd(loadMoreGone);
                                } else {
                                    pageIndex++;
                                }
                            }
                        }
                    } else {
                        // With no data object, a load-more stops paging and an initial load clears
                        // the list.
                        if (loadMore) {
                            newsAdapter.loadMoreEnd(loadMoreGone);
                        } else {
                            newsAdapter.setNewData(null);
                        }
                    }
                } else {
                    // On a null or non-200 response, load-more is marked failed so the adapter can
                    // offer a retry, while an initial load clears the list.
                    if (loadMore) {
                        newsAdapter.loadMoreFail();
                    } else {
                        newsAdapter.setNewData(null);
                    }
                }
            }


            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                onLoadFinished(loadMore);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                onLoadStart(loadMore);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadError(loadMore);
            }
        };
    }

    /**
     * Item clicks are ignored in this list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    @Override
    public void loadInitialData() {
        try {
            // Headers are removed before the base class reloads, so onResponse can rebuild them in
            // order. Any exception is only printed, so the reload still runs.
            newsAdapter.removeAllHeaderView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.loadInitialData();
    }

    /**
     * An EmptyHolderD event reloads the list through onRefresh.
     */
    @Subscribe
    public void onLogoutEvent(EmptyHolderD event) {
        onRefresh();
    }

    /**
     * An ExitEvent also triggers onRefresh.
     */
    @Subscribe
    public void onRefreshSubListEvent(ExitEvent event) {
        onRefresh();
    }

    /**
     * This page shows no toolbar, uses no cache, does not load on start and has no status bar.
     */
    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean isLoadOnStart() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }
}
