/*
 * Inflates one row layout per live item and fills it with the name, host, view count, status
 * label, cover and host avatar. Rows only display data; there is no click handling in this class.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LiveItemBean;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 直播列表：封面、标题、主播和人气，状态1为已结束（回放）
 */
public class LiveListAdapter extends BaseRecyclerAdapter<LiveItemBean> {

    public LiveListAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new LiveHolder(mInflater.inflate(R.layout.item_list_live, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, LiveItemBean item, int position) {
        LiveHolder liveHolder = (LiveHolder) holder;
        liveHolder.tv_title.setText(item.getName());
        liveHolder.tv_host_name.setText(item.getHostName());
        // For example, a view count of 5 shows as 人气：5.
        liveHolder.tv_num.setText("人气：" + item.getViewCount());
        // "1".equals also handles a null status, which gets the live label. Only the exact string
        // "1" gives the playback label, and setText resolves the resource id to its string.
        liveHolder.tv_status.setText("1".equals(item.getStatus()) ? R.string.live_playback : R.string.live_ing);
        // The cover and avatar use different GlideUtil loaders. Both URLs get "" prepended, so a
        // null URL arrives as the string "null".
        GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + item.getImgUrl(), liveHolder.iv_live_img);
        GlideUtil.glideHeadCircularCenterCrop(mContext, "" + item.getHostImg(), liveHolder.iv_host_head_img);
    }

    static class LiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_img)
        ImageView iv_live_img;
        @BindView(R.id.iv_host_head_img)
        ImageView iv_host_head_img;
        @BindView(R.id.tv_host_name)
        TextView tv_host_name;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_status)
        TextView tv_status;

        LiveHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the six @BindView fields through
            // LiveListAdapter$LiveHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
