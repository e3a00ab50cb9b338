/*
 * Shows one media account's profile header above a paged list of its news. userId and userName
 * come from the arguments that newInstance sets. Every request sends userid, and each 200 response
 * stores the account detail in user; only initial loads rebuild the header from it. The header's
 * follow button goes through toggleFollow, which keeps followStatus and the button in step with
 * what FollowHelper reports. A page shorter than pageSize ends load-more, and a full page
 * increments pageIndex.
 */
package com.jaltalor.jinantimes.fragment.horn.child;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.jaltalor.framwork.util.ImageLoader;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.network.JsonCallback;
import com.jaltalor.jinantimes.fragment.first_page.child.NewsListFragment;
import com.jaltalor.jinantimes.model.HornResponse;
import com.jaltalor.jinantimes.model.UserBean;
import com.jaltalor.jinantimes.utils.DataUtils;
import com.jaltalor.jinantimes.utils.FollowHelper;
import com.jaltalor.jinantimes.views.CircularImage;
import com.jaltalor.jinantimes.views.FollowTextView;
import com.jaltalor.jinantimes.views.JaltalorTextView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class HornFragment extends NewsListFragment {

    private String userId;
    private String userName;

    private UserBean user;

    private FollowTextView followView;

    /**
     * The state passed to FollowHelper as the current one; set from user.getFollow() on each
     * header rebuild and from each follow callback.
     */
    private int followStatus;

    private View headerView;

    /**
     * Sends the follow state shown in the header, and the header view and that state take whatever
     * status the listener reports. user is non-null whenever the header exists, because the header
     * is built only after user is set.
     */
    private void toggleFollow(int userId) {
        FollowHelper followHelper = new FollowHelper();
        followHelper.followUser(_mActivity, userId, followStatus,
                new FollowHelper.FollowListener() {
                    @Override
                    public void onFollowChanged(int status) {
                        followStatus = status;
                        followView.setStatus(status);
                    }
                });
    }

    /**
     * Stores both values under the keys that onCreate reads back. A fragment made with the plain
     * constructor has no arguments, so userId and userName stay null.
     */
    public static HornFragment newInstance(String userId, String userName) {
        HornFragment fragment = new HornFragment();
        Bundle args = new Bundle();
        args.putString("ARG_USER_ID", userId);
        args.putString("ARG_USER_NAME", userName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view is inflated only once, and its fields are refilled from user on every initial load
     * before the header is re-added, while a null user removes it.
     */
    private void addUserHeader() {
        if (user != null) {
            if (headerView == null) {
                headerView = _mActivity.getLayoutInflater().inflate(R.layout.layout_horn_header,
                        (ViewGroup) recyclerView.getParent(), false);

                followView = headerView.findViewById(R.id.layout_hron_item_follow);
                // user is read at click time, so the latest response's id is used.
                followView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Integer.parseInt throws NumberFormatException if the server's userid is
                        // not numeric.
                        toggleFollow(Integer.parseInt(user.getUserid()));
                    }
                });
            } else {
                ViewParent vp = headerView.getParent();
                if (vp instanceof ViewGroup) {
                    ((ViewGroup) vp).removeView(headerView);
                }
            }
            // Avatar loaded into the circular image, with the normal placeholder shown until it
            // arrives.
            ImageLoader.loadSized((CircularImage) headerView.findViewById(R.id.layout_hron_pic),
                    user.getHeadimg(), R.mipmap.index_placeholder_normal);

            // Every initial load resets the follow state from the server, replacing any value set
            // locally by earlier toggles.
            followStatus = user.getFollow();
            followView.setStatus(followStatus);

            JaltalorTextView horn_detail_publish = headerView.findViewById(R.id.horn_detail_publish);
            // Html.fromHtml turns "<br />" into a line break, so the number sits above its label;
            // an article count of 12 shows "12" over "发布".
            horn_detail_publish.setText(
                    Html.fromHtml(user.getArticlenum() + "<br />发布"));

            JaltalorTextView horn_detail_fans = headerView.findViewById(R.id.horn_detail_fans);
            horn_detail_fans.setText(
                    Html.fromHtml(user.getFansnum() + "<br />粉丝"));

            JaltalorTextView horn_detail_read = headerView.findViewById(R.id.horn_detail_read);
            horn_detail_read.setText(
                    Html.fromHtml(user.getViewnum() + "<br />阅读"));

            JaltalorTextView horn_desc = headerView.findViewById(R.id.horn_desc);
            horn_desc.setText(user.getReporterinfo());
            // Index 0 puts the profile header above any other header.
            newsAdapter.addHeaderView(headerView, 0);
        } else {
            if (headerView != null) {
                newsAdapter.removeHeaderView(headerView);
            }
        }
    }

    @Override
    public Map<String, String> getParams(final boolean loadMore) {
        // loadMore is not read, so initial and load-more requests send the same map.
        Map<String, String> initParams = new HashMap<>();
        initParams.put("userid", userId);
        return initParams;
    }

    @Override
    public String getTitleText() {
        return userName;
    }

    @Override
    public String getUrl() {
        return "https://api.newsapp.example/index.php?m=api&c=media&a=mediadetail_pub";
    }

    @Override
    public JsonCallback getCallback(final boolean loadMore) {
        return new JsonCallback<HornResponse>() {
            @Override
            public void onResponse(HornResponse response, int id) {
                if (response != null && response.getCode() == 200) {
                    // user is replaced on load-more too, but the header is rebuilt only on initial
                    // loads. The follow click therefore uses the newest id, while the counts shown
                    // stay from the last initial load.
                    user = response.getData().getDetail();
                    if (!loadMore) {
                        addUserHeader();
                    }
                    if (DataUtils.isListNotEmpty(response.getData().getNews())) {
                        if (loadMore) {
                            newsAdapter.addData(response.getData().getNews());
                            newsAdapter.loadMoreComplete();
                        } else {
                            newsAdapter.setNewData(response.getData().getNews());
                        }
                        if (response.getData().getNews().size() < pageSize) {
                            newsAdapter.loadMoreEnd(loadMoreGone);
                        } else {
                            pageIndex++;
                        }
                    } else {
                        if (loadMore) {
                            newsAdapter.loadMoreEnd(loadMoreGone);
                        } else {
                            newsAdapter.setNewData(null);
                        }
                    }
                } else {
                    if (loadMore) {
                        newsAdapter.loadMoreFail();
                    } else {
                        // A failed initial load clears the list and shows the base class's
                        // emptyView.
                        newsAdapter.setNewData(null);
                        newsAdapter.setEmptyView(emptyView);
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

    @Override
    public void loadInitialData() {
        // The horn marker is hidden and the toolbar recolored and retitled before every initial
        // load.
        newsAdapter.setHornHidden(true);
        toolbar.setBackgroundColor(_mActivity.getResources().getColor(R.color.horn_detail_toolbar_bg_color));
        toolbarTitle.setTextColor(_mActivity.getResources().getColor(R.color.colorBlack0));
        toolbarTitle.setText(userName);
        super.loadInitialData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("ARG_USER_ID");
            userName = getArguments().getString("ARG_USER_NAME");
        }
    }

    /**
     * Toolbar on, cache off, no automatic load on start, no status bar.
     */
    @Override
    public boolean isToolbarEnabled() {
        return true;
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
