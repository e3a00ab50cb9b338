/*
 * Shows community activities as rows of cover image, title, start time and status text, on top of
 * BaseRecyclerAdapter. onCreateDefaultViewHolder inflates item_community_activism into an
 * ActivismHolder. ActivismHolder binds its four views once through ButterKnife, so
 * onBindDefaultViewHolder only sets text and loads the image.
 */
package com.jaltalor.jinantimes.improve.main.my.community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.CommunityActivism;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 社区活动列表：封面、标题、开始时间和活动状态
 */
public class CommunityActivismAdapter extends BaseRecyclerAdapter<CommunityActivism> {

    public CommunityActivismAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ActivismHolder(mInflater.inflate(R.layout.item_community_activism, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CommunityActivism item, int position) {
        ActivismHolder activismHolder = (ActivismHolder) holder;
        activismHolder.tv_title.setText(item.getTitle());
        activismHolder.tv_time.setText(item.getStartTime());
        // The status label is taken straight from getButtonType; no mapping is done here.
        activismHolder.tv_status.setText(item.getButtonType());
        // Prefixing "" turns a null URL into the string "null" rather than passing null to
        // GlideUtil.
        GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + item.getImageUrl(), activismHolder.iv_img);
    }

    static class ActivismHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_status)
        TextView tv_status;

        ActivismHolder(View itemView) {
            super(itemView);
            // Binding runs once per holder; recycled holders keep their bound fields, and only
            // onBindDefaultViewHolder repeats.
            ButterKnife.bind(this, itemView);
        }
    }
}
