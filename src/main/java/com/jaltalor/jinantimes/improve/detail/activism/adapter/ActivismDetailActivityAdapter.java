/*
 * Shows an activity's detail. A CommunityCommentHead item fills the content row with the activity
 * title and start time, and fills the head row with the owning community; every other row is bound
 * by DynamicDetailAdapter. The join/leave button reads the community's userType, isDel and status,
 * and is gated by isShired, which the caller sets once the details arrive. Clicks and error-row
 * retries go to this class's own OnViewClickListener, which is registered through its overload of
 * setOnViewClickListener.
 */
package com.jaltalor.jinantimes.improve.detail.activism.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.Community;
import com.jaltalor.jinantimes.bean.CommunityActivism;
import com.jaltalor.jinantimes.bean.CommunityCommentHead;
import com.jaltalor.jinantimes.improve.detail.dynamic.DynamicDetailAdapter;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 活动详情：头部为活动标题、开始时间和所属社区（加入/退出），其余行同动态详情
 */
public class ActivismDetailActivityAdapter extends DynamicDetailAdapter {
    private OnViewClickListener mListener;
    /**
     * 活动被屏蔽为"1"，详情返回前为空；这两种情况下不能加入或退出
     */
    private String isShired;

    public ActivismDetailActivityAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    public void setIsShired(String isShired) {
        this.isShired = isShired;
    }

    @Override
    protected void bindHead(RecyclerView.ViewHolder holder, Comment item) {
        // Both HEAD and INFO items must be CommunityCommentHead, or this cast throws a
        // ClassCastException.
        final CommunityCommentHead head = (CommunityCommentHead) item;
        final Community community = head.getCommunity();
        CommunityActivism activism = head.getCommunityActivism();
        if (holder instanceof InfoHolder && activism != null) {
            InfoHolder infoHolder = (InfoHolder) holder;
            infoHolder.tv_content.setText(activism.getTitle());
            infoHolder.tv_time.setText(activism.getStartTime());
            infoHolder.tv_voice.setVisibility(View.GONE);
            infoHolder.tv_praise.setVisibility(View.GONE);
        }
        // An INFO row also stops here, because only the head row carries the community.
        if (!(holder instanceof HeadHolder) || community == null) {
            return;
        }
        HeadHolder headHolder = (HeadHolder) holder;
        headHolder.tv_name.setText(community.getName());
        if (activism != null) {
            showInHead(headHolder, activism.getTitle(), activism.getStartTime());
        }
        // Concatenating with "" passes the text "null", not null, when the community has no image
        // URL.
        GlideUtil.glideHeadCircularCenterCrop(mContext, "" + community.getImageUrl(), headHolder.iv_portrait);
        // 创建者不显示按钮；已加入的成员显示退出，其他人显示加入
        final boolean joined = "1".equals(community.getUserType()) && "0".equals(community.getIsDel()) && "1".equals(community.getStatus());
        headHolder.tv_follow.setVisibility("0".equals(community.getUserType()) ? View.GONE : View.VISIBLE);
        headHolder.tv_follow.setText(joined ? R.string.sign_out_community : R.string.community_join);
        // The position comes from indexOf when the row is bound and is then fixed inside the
        // listener; it is -1 if the item is not in the list at that moment.
        final int position = getItems().indexOf(item);
        headHolder.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shield check runs before the listener check, so a blocked or not-yet-loaded
                // activity shows the toast even when no listener is set.
                if (TextUtils.isEmpty(isShired) || "1".equals(isShired)) {
                    SimplexToast.showShort(mContext, R.string.community_shield);
                    return;
                }
                if (mListener == null) return;
                if (joined) {
                    mListener.onOutClick(community, position);
                } else {
                    mListener.onJoinClick(community, position);
                }
            }
        });
    }

    @Override
    protected void onErrorClick() {
        if (mListener != null) mListener.onErrorClick();
    }

    public interface OnViewClickListener {
        void onJoinClick(Community community, int position);

        void onOutClick(Community community, int position);

        void onErrorClick();
    }
}
