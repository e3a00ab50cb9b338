/*
 * Lists the news items of one reporter, under a header that shows the reporter's photo, name,
 * label and introduction. The reporter arrives as a serializable argument, and onCreate extracts
 * it and its user id. getParams sends that id as "userid", plus the last seen id when paging.
 * loadInitialData runs the base class's first load, tints the toolbar, then adds the header, which
 * is inflated once and reattached on later calls. The callback fills newsAdapter, keeps lastId
 * from each non-null reply for the next page, and releases all videos before every refresh.
 */
package com.jaltalor.jinantimes.fragment.interaction.child;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.framwork.util.ImageLoader;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.activity.SwipeBackCommonActivity;
import com.jaltalor.jinantimes.fragment.first_page.child.NewsListFragment;
import com.jaltalor.jinantimes.model.MemlistsBean;
import com.jaltalor.jinantimes.model.NewsBean;
import com.jaltalor.jinantimes.model.NewsData;
import com.jaltalor.jinantimes.model.NewsListResponse;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class ReporterContentListFragment extends NewsListFragment {

    private View headerView;
    private TextView nameView, fromView, introView;
    private TextView breakButton;
    private ImageView headerImage;
    private String userId;
    /**
     * Only read in this class, so isToolbarEnabled returns its initial true.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Null when the arguments are missing or hold no "user_info"; addReporterHeader then removes
     * any existing header instead of showing one.
     */
    private MemlistsBean reporter;

    @Override
    public String getUrl() {
        return "https://api.newsclient.example/index.php?m=api&c=reporter&a=reporter_detail_pub";
    }

    /**
     * Passes the reporter under the "user_info" key that onCreate reads, which requires the bean
     * to be Serializable.
     */
    public static ReporterContentListFragment newInstance(MemlistsBean memlistsBean) {
        ReporterContentListFragment fragment = new ReporterContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_info", memlistsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isToolbarEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Returns false, which turns off the base class's cache for this list.
     */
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
        return true;
    }

    /**
     * The base load runs first, and the header is added only after the toolbar colour is set.
     */
    @Override
    public void loadInitialData() {
        super.loadInitialData();
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_out_url_bg_color));
        addReporterHeader();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            reporter = (MemlistsBean) getArguments().getSerializable("user_info");
            if (reporter != null) {
                userId = reporter.getUserid();
                reporter.getNickname();
            }
        }

    }

    @Override
    public String getTitleText() {
        return "";
    }

    private void addReporterHeader() {
        if (reporter != null) {
            if (headerView == null) {
                // Inflated with the recycler's parent so layout params resolve, but not attached
                // (false), because the adapter attaches it as a header.
                headerView = activity.getLayoutInflater().inflate(R.layout.layout_reporter_detail_header, (ViewGroup) recyclerView.getParent(), false);
                nameView = headerView.findViewById(R.id.reporter_name);
                fromView = headerView.findViewById(R.id.reporter_from);
                introView = headerView.findViewById(R.id.reporter_intro);
                headerImage = headerView.findViewById(R.id.reporter_header);

                // The button is set up only on first inflation, and its listener reads reporter's
                // user id at click time.
                breakButton = headerView.findViewById(R.id.reporter_go_break);
                breakButton.setVisibility(View.VISIBLE);
                breakButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, SwipeBackCommonActivity.class);
                        intent.putExtra("catid", "177");
                        intent.putExtra("reporter_id", reporter.getUserid());
                        intent.putExtra("TAG", 38);
                        startActivity(intent);
                    }
                });
            } else {
                // On repeat calls the header is first detached from its old parent, because
                // Android refuses to add a view that already has a parent.
                ViewParent parent = headerView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(headerView);
                }
            }
            // Index 0 places it before any other header.
            newsAdapter.addHeaderView(headerView, 0);
            // Image and texts are set on every call, so they follow the current reporter even when
            // the view is reused.
            ImageLoader.loadSized(headerImage, reporter.getHeadimg(), R.mipmap.index_placeholder_normal);
            nameView.setText(reporter.getRealname());
            introView.setText(reporter.getReporterinfo());
            fromView.setText(reporter.getLabel());
        } else {
            // Without a reporter, a header added earlier is taken out of the adapter.
            if (headerView != null) {
                newsAdapter.removeHeaderView(headerView);
            }
        }
    }

    @Override
    public Map<String, String> getParams(boolean isLoadMore) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        // lastid is sent only when paging and only if an earlier reply supplied one, so a refresh
        // always asks for the first page.
        if (isLoadMore && !TextUtils.isEmpty(lastId)) {
            params.put("lastid", lastId);
        }
        return params;
    }

    @Override
    public JsonCallback getCallback(final boolean isLoadMore) {
        return new JsonCallback<NewsListResponse>() {
            @Override
            public void onResponse(NewsListResponse response, int id) {
                // A failed refresh keeps any items already shown and only resets the adapter when
                // it holds none; a failed load-more marks the footer as failed.
                if (response == null || response.getCode() != 200) {
                    if (isLoadMore) {
                        newsAdapter.loadMoreFail();
                    } else {
                        if (DataUtils.isListEmpty(newsAdapter.getData())) {
                            newsAdapter.setNewData(null);
                        }
                    }
                } else {
                    NewsData data = response.getData();
                    if (data != null) {
                        List<NewsBean> beans = data.getNews();
                        // Taken from every non-null data block, refresh included, so the next
                        // load-more continues after this reply.
                        lastId = data.getLastid();
                        if (isLoadMore) {
                            if (DataUtils.isListNotEmpty(beans)) {
                                newsAdapter.addData(beans);
                                newsAdapter.loadMoreComplete();
                                // A short page ends paging. For example, 6 items with pageSize 10
                                // calls loadMoreEnd, while 10 items bump pageIndex for the next
                                // request.
                                if (beans.size() < pageSize) {
                                    newsAdapter.loadMoreEnd(loadMoreGone);
                                } else {
                                    pageIndex++;
                                }
                            } else {
                                newsAdapter.loadMoreEnd(loadMoreGone);
                            }
                        } else {
                            if (DataUtils.isListNotEmpty(beans)) {
                                newsAdapter.setNewData(beans);
                                refreshVideoPlayer();
                                if (beans.size() < pageSize) {
                                    newsAdapter.loadMoreEnd(loadMoreGone);
                                } else {
                                    pageIndex++;
                                }
                            } else {
                                // A successful refresh with no items clears the list.
                                newsAdapter.setNewData(null);
                            }
                        }
                    } else {
                        // A reply with code 200 but no data block ends paging, or clears an
                        // already empty list on a refresh.
                        if (isLoadMore) {
                            newsAdapter.loadMoreEnd(loadMoreGone);
                        } else {
                            if (DataUtils.isListEmpty(newsAdapter.getData())) {
                                newsAdapter.setNewData(null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                onLoadFinished(isLoadMore);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                onLoadStart(isLoadMore);
                // Only a refresh releases the videos; loading more leaves them alone.
                if (!isLoadMore) {
                    GSYVideoManager.releaseAllVideos();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onLoadError(isLoadMore);
            }
        };
    }
}
