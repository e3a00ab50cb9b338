/*
 * Serves two lists with one row layout: current members when isMember is true, join requests when
 * it is false. On each bind it uses isMember, isFrom and the item's status to decide which of
 * approve, refuse and delete to show. Their clicks go to one OnViewClickListener with the item and
 * its position. Both flags are assigned only in the constructor, so showing the other list mode
 * takes another adapter.
 */
package com.jaltalor.jinantimes.improve.main.my.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Member;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 社区成员列表（创建者可移除成员）或入社申请列表（通过/拒绝）
 */
public class InfoCommunityMemberAdapter extends BaseRecyclerAdapter<Member> {
    /**
     * true为成员列表，false为申请列表
     */
    private boolean isMember;
    /**
     * 当前用户是社区的创建者
     */
    private boolean isFrom;
    /**
     * Optional; while null, all three buttons do nothing when tapped.
     */
    private OnViewClickListener mOnViewClickListener;

    public InfoCommunityMemberAdapter(Context context, int mode, boolean isMember, boolean isFrom) {
        super(context, mode);
        this.isMember = isMember;
        this.isFrom = isFrom;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.mOnViewClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MemberHolder(mInflater.inflate(R.layout.item_community_member, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final Member item, final int position) {
        MemberHolder memberHolder = (MemberHolder) holder;
        memberHolder.tv_name.setText(item.getNickName());
        GlideUtil.glideHeadCircularCenterCrop(mContext, "" + item.getHeadImgUrl(), memberHolder.iv_portrait);
        // 申请未处理时显示通过/拒绝，成员列表中创建者可移除
        boolean pending = !isMember && isFrom && (TextUtils.isEmpty(item.getStatus()) || "0".equals(item.getStatus()));
        // Worked cases. A request list (isMember false) seen by the creator shows approve and
        // refuse when the status is null, "" or "0", and hides both for any other status, e.g.
        // "1". A member list seen by the creator shows only delete. A viewer who is not the
        // creator sees no buttons in either mode.
        memberHolder.tv_adopt.setVisibility(pending ? View.VISIBLE : View.GONE);
        memberHolder.tv_refuse.setVisibility(pending ? View.VISIBLE : View.GONE);
        memberHolder.tv_delete.setVisibility(isMember && isFrom ? View.VISIBLE : View.GONE);
        // Listeners are set on every bind, even for hidden buttons, so a reused holder always
        // reports the item from this bind; a GONE view cannot be tapped.
        memberHolder.tv_adopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) mOnViewClickListener.onAdoptClick(item, position);
            }
        });
        memberHolder.tv_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) mOnViewClickListener.onRefuseClick(item, position);
            }
        });
        memberHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnViewClickListener != null) mOnViewClickListener.onDeleteClick(item, position);
            }
        });
    }

    public interface OnViewClickListener {
        void onDeleteClick(Member member, int position);

        void onAdoptClick(Member member, int position);

        void onRefuseClick(Member member, int position);
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        ImageView iv_portrait;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_adopt)
        TextView tv_adopt;
        @BindView(R.id.tv_refuse)
        TextView tv_refuse;
        @BindView(R.id.tv_delete)
        TextView tv_delete;

        MemberHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
