/*
 * Shows a community dynamic's detail. The head row gets the poster's nickname, avatar, content and
 * time, the follow button is hidden, and a tap on the avatar goes to onBigShotClick. All other
 * rows are bound by DynamicDetailAdapter, and error-row retries go to this class's listener, which
 * is set through its own overload of setOnViewClickListener.
 */
package com.jaltalor.jinantimes.improve.detail.communityDynamic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltalor.jinantimes.bean.Comment;
import com.jaltalor.jinantimes.bean.CommunityDynamic;
import com.jaltalor.jinantimes.bean.CommunityDynamicCommentHead;
import com.jaltalor.jinantimes.improve.detail.dynamic.DynamicDetailAdapter;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 社区动态详情：头部为发布者和动态内容，其余行同动态详情
 */
public class CommunityDynamicDetailAdapter extends DynamicDetailAdapter {
    private OnViewClickListener mListener;

    public CommunityDynamicDetailAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void bindHead(RecyclerView.ViewHolder holder, Comment item) {
        // The cast runs before the holder check, so INFO items must also be
        // CommunityDynamicCommentHead. INFO rows then return below without being filled, because
        // only the head row is set here.
        CommunityDynamic dynamic = ((CommunityDynamicCommentHead) item).getCommunityDynamic();
        if (!(holder instanceof HeadHolder) || dynamic == null) {
            return;
        }
        HeadHolder headHolder = (HeadHolder) holder;
        headHolder.tv_name.setText(dynamic.getNickName());
        showInHead(headHolder, dynamic.getContent(), dynamic.getTime());
        headHolder.tv_follow.setVisibility(View.GONE);
        // Concatenating with "" turns a missing image URL into the text "null".
        GlideUtil.glideHeadCircularCenterCrop(mContext, "" + dynamic.getHeadImgUrl(), headHolder.iv_portrait);
        headHolder.iv_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onBigShotClick();
            }
        });
    }

    @Override
    protected void onErrorClick() {
        if (mListener != null) mListener.onErrorClick();
    }

    public interface OnViewClickListener {
        void onFollowClick();

        void onFabulousClick();

        void onRewardClick();

        void onBigShotClick();

        void onErrorClick();
    }
}
