/*
 * Feeds InvitationMan records into a RecyclerView row that shows an avatar, a nickname and a
 * creation time. The base adapter calls onCreateDefaultViewHolder to inflate a row, then
 * onBindDefaultViewHolder to fill it from the item at that position. ButterKnife wires the
 * holder's three views when the holder is built.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.InvitationMan;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 使用了我的邀请码的用户列表
 */
public class InvitationCodeAdapter extends BaseRecyclerAdapter<InvitationMan> {

    public InvitationCodeAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Inflated with attachToRoot false, so the row takes the parent's layout params while the
        // RecyclerView does the attaching.
        return new InvitationHolder(mInflater.inflate(R.layout.item_invitation_man, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, InvitationMan item, int position) {
        InvitationHolder invitationHolder = (InvitationHolder) holder;
        invitationHolder.tv_name.setText(item.getNickName());
        invitationHolder.tv_time.setText(item.getCreateTime());
        // The empty-string prefix hands GlideUtil a String even when the URL is null; in that case
        // the string is the text null.
        GlideUtil.glideHeadCircularCenterCrop(mContext, "" + item.getHeadImgUrl(), invitationHolder.iv_portrait);
    }

    static class InvitationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_portrait)
        ImageView iv_portrait;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;

        InvitationHolder(View itemView) {
            super(itemView);
            // Fills iv_portrait, tv_name and tv_time through the matching _ViewBinding class, so a
            // missing id in item_invitation_man fails here, at holder creation.
            ButterKnife.bind(this, itemView);
        }
    }
}
