/*
 * Pages through one of three community lists, chosen by the "type" argument: nearby by device
 * location (1), the user's own (2), or recommended for any other value. requestData picks the Api
 * call by mType and sets pageNum. It restarts at 1 on refresh and otherwise moves up by one,
 * passing mHandler to each call; getType gives the paged ResultBean type for the response. For the
 * nearby list, lastLocation first asks for location permission, and onRequestPermissionsResult
 * reloads once it is granted. EventBus is registered in initData and unregistered in onDestroy. In
 * between, a newly created community is inserted at the top of the user's own list, and scroll
 * callbacks are relayed to mListener.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.app.base.ResultBean;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.base.PageBean;
import com.jaltalor.jinantimes.bean.messageEvent.MessageEventCommunity;
import com.jaltalor.jinantimes.http.remote.Api;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.base.fragment.BaseGeneralRecyclerFragment;
import com.jaltalor.jinantimes.improve.base.fragment.BaseRecyclerViewFragment;
import com.jaltalor.jinantimes.improve.main.my.community.activity.CommunityInfoActivity;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Type;

/**
 * 社区列表：推荐(0)、附近(1)、我的社区(2)
 */
public class CommunityListFragment extends BaseGeneralRecyclerFragment<Community> implements BaseRecyclerViewFragment.ScrollStateChangedListener {
    /**
     * Values of the "type" argument; any other value, including the default 0, falls through to
     * the recommended list.
     */
    private static final int NEARBY = 1;
    private static final int MY_COMMUNITY = 2;
    /**
     * The same code is passed to requestPermissions and checked in onRequestPermissionsResult; a
     * reload only happens when the result carrying it reaches this fragment.
     */
    private static final int RC_LOCATION = 0x31;
    private static final int PAGE_SIZE = 15;

    private int mType;
    /**
     * Page of the latest request; starts at 1 and goes back to 1 on every refresh.
     */
    private int pageNum = 1;
    /**
     * Fully qualified because BaseRecyclerViewFragment.ScrollStateChangedListener, which this
     * class implements, has the same simple name.
     */
    private com.jaltalor.jinantimes.improve.main.my.community.fragment.ScrollStateChangedListener mListener;
    /**
     * 附近列表由上级碎片申请定位权限，结果再转回本页
     */
    private Fragment mFragment;

    public static CommunityListFragment newInstance(Context context, int type) {
        CommunityListFragment fragment = new CommunityListFragment();
        Bundle bundle = new Bundle();
        // The type travels in the arguments Bundle, which Android restores when it recreates the
        // fragment.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // A missing type reads as 0, the recommended list.
        mType = bundle.getInt("type", 0);
    }

    @Override
    public void initData() {
        super.initData();
        // A listener set earlier is kept; this fragment only installs itself when none is set.
        if (getScrollStateChangedListener() == null) {
            setOnScrollStateChangedListener(this);
        }
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice, so initData must run once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 新建的社区放到我的社区最前面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventCommunity event) {
        // Only the user's own list reacts, only to "community_create" with a community attached,
        // and only once the adapter exists; the other lists ignore the event.
        if (mType == MY_COMMUNITY && "community_create".equals(event.getMessage()) && event.getCommunity() != null && mAdapter != null) {
            if (mAdapter.getCount() <= 0) {
                mErrorLayout.setErrorType(4);
                swipeToLoadLayout.setVisibility(View.VISIBLE);
            }
            // Index 0 places the new community above all loaded pages without a reload, so pageNum
            // is left as it was.
            mAdapter.addItem(0, event.getCommunity());
        }
    }

    public void setListener(com.jaltalor.jinantimes.improve.main.my.community.fragment.ScrollStateChangedListener listener) {
        this.mListener = listener;
    }

    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void updateData() {
        // Forces a full reload: setting isRefreshing before requestData resets pageNum to 1 and
        // sends op "1"; before the adapter exists nothing is reloaded.
        super.updateData();
        if (mAdapter != null) {
            mErrorLayout.setErrorType(2);
            isRefreshing = true;
            mAdapter.clear();
            requestData();
        }
    }

    @Override
    protected BaseRecyclerAdapter<Community> getRecyclerAdapter() {
        return new CommunityAdapter(mContext);
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<Community>>>() {
        }.getType();
    }

    @Override
    protected boolean isNeedCache() {
        return false;
    }

    @Override
    protected void requestData() {
        // Example: a refresh requests page 1, and two later load-more calls request pages 2 and 3.
        if (isRefreshing) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        // op mirrors isRefreshing as "1" or "0" and is sent with every list call.
        String op = isRefreshing ? "1" : "0";
        if (mType == MY_COMMUNITY) {
            Api.getMyCommunityList(op, pageNum, PAGE_SIZE, mHandler);
        } else if (mType == NEARBY) {
            Location location = lastLocation();
            // No request is sent without a location; onRequestFinish is still called because no
            // response will arrive through mHandler.
            if (location == null) {
                mErrorLayout.setErrorType(3);
                onRequestFinish();
                return;
            }
            Api.getNearCommunityList(location.getLatitude(), location.getLongitude(), op, pageNum, PAGE_SIZE, mHandler);
        } else {
            Api.getRecommendCommunityList(op, pageNum, PAGE_SIZE, mHandler);
        }
    }

    /**
     * 最近一次定位；没有定位权限时向上级碎片申请，返回null
     */
    private Location lastLocation() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Falls back to this fragment when no parent was set with setFragment.
            Fragment host = mFragment != null ? mFragment : this;
            // The request returns at once; the list loads later, through
            // onRequestPermissionsResult calling updateData.
            host.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, RC_LOCATION);
            return null;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists enabled providers only; the fix with the largest getTime wins,
        // e.g. 5000 beats 3000. When no provider has a cached fix, the result is null.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which is coarse location as listed in the
        // request; an empty array, as after an interrupted request, does not reload.
        if (requestCode == RC_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            updateData();
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // The last argument is true when the tapped community's user type is "0".
        CommunityInfoActivity.show(mContext, this, mAdapter.getItem(position), "0".equals(mAdapter.getItem(position).getUserType()));
    }

    @Override
    public void onIdle() {
        if (mListener != null) {
            // Every instance passes the same class name, so the tag tells the fragment type, not
            // which of the three lists is scrolling.
            mListener.onIdle(getClass().getName());
        }
    }

    @Override
    public void onScroll(int dy) {
        if (mListener != null) {
            mListener.onScroll(dy, getClass().getName());
        }
    }

    /**
     * The two-argument variant is not relayed; only onIdle and onScroll(dy) reach mListener.
     */
    @Override
    public void onScroll(int dx, int dy) {
    }

    /**
     * 社区条目：封面、名称、简介、成员数和活动数
     */
    static class CommunityAdapter extends BaseRecyclerAdapter<Community> {
        CommunityAdapter(Context context) {
            super(context, 0);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
            return new CommunityHolder(mInflater.inflate(R.layout.item_community, parent, false));
        }

        @Override
        protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Community item, int position) {
            CommunityHolder communityHolder = (CommunityHolder) holder;
            communityHolder.tv_name.setText(item.getName());
            communityHolder.tv_description.setText(item.getDescription());
            // community_num is filled with the fans count and then the activity count; this order
            // must match the string's placeholders.
            communityHolder.tv_num.setText(mContext.getString(R.string.community_num, item.getFansNum(), item.getActivityNum()));
            // An empty URL cancels any pending Glide load and blanks the image; otherwise a
            // recycled row could keep, or later receive, the previous community's cover.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                GlideUtil.glideImgWifiSwitchCenterCrop(mContext, item.getImageUrl(), communityHolder.iv_img);
            } else {
                Glide.with(mContext).clear(communityHolder.iv_img);
                communityHolder.iv_img.setImageDrawable(null);
            }
        }
    }

    static class CommunityHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_desc)
        TextView tv_description;
        @BindView(R.id.tv_num)
        TextView tv_num;

        CommunityHolder(View itemView) {
            super(itemView);
            // Views are found once per holder here; onBindDefaultViewHolder only updates them.
            ButterKnife.bind(this, itemView);
        }
    }
}
