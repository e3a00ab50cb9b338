/*
 * Fills recycler rows from LiveItemBean items with host name, title, participant text, cover and
 * host avatar, and reports taps on a row's content area through OnItemChildClickListener.
 * LiveViewHolder binds its views with ButterKnife when created, and each bind sets the text,
 * images and click handler. The listener must be set before any row is tapped, because the handler
 * calls it directly.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LiveItemBean;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

public class LivePlayBackAdapter extends BaseRecyclerAdapter<LiveItemBean> {

    private OnItemChildClickListener mItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener itemChildClickListener) {
        this.mItemChildClickListener = itemChildClickListener;
    }

    public interface OnItemChildClickListener {
        /**
         * childPosition is the row's layout position, childView the row's root view and view the
         * tapped content layout.
         */
        void onItemChildClick(int childPosition, View childView, View view);
    }

    public LivePlayBackAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(mInflater.inflate(R.layout.item_list_play_back, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, LiveItemBean item, int position) {
        LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
        liveViewHolder.tvHostName.setText(item.getHostName());
        liveViewHolder.tvTitle.setText(item.getName());
        // Both getters are joined by + before the suffix: numeric values are added first, for
        // example 3 and 5 give "8人参与", while String values would be placed side by side.
        liveViewHolder.tvNum.setText(item.getOlCount() + item.getOlLimit() + "人参与");
        GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + item.getImgUrl(), liveViewHolder.ivLiveImg);//直播封面
        GlideUtil.glideHeadCircularCenterCrop(mContext, "" + item.getHostImg(), liveViewHolder.ivHostHeadImg);//直播主播头像

        liveViewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the view blocks repeat taps; a later bind calls setOnClickListener
                // again, which makes the view clickable once more.
                view.setClickable(false);
                // Read at click time, so the position reflects the current layout rather than the
                // one at bind time.
                int layoutPosition = holder.getLayoutPosition();
                mItemChildClickListener.onItemChildClick(layoutPosition, holder.itemView, view);
            }
        });
    }

    static class LiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_img)
        ImageView ivLiveImg;
        @BindView(R.id.tv_host_name)
        TextView tvHostName;
        @BindView(R.id.iv_host_head_img)
        ImageView ivHostHeadImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.rl_content)
        RelativeLayout rl_content;

        public LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
