/*
 * Binds live preview items to rows that show a cover, title, host, start time, subscriber count
 * and a subscribe button. BaseRecyclerAdapter calls onCreateDefaultViewHolder to inflate a row and
 * onBindDefaultViewHolder to fill it, and PreviewHolder holds the row's views. The button's state
 * comes from the item's isSubscribe flag on every bind. Taps go to the OnItemChildClickListener
 * that the caller sets.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.bean.LivePreviewItemBean;
import com.jaltalor.jinantimes.utils.glide.GlideUtil;

/**
 * 直播预告列表：开播时间、预约人数和预约按钮，按钮点击交给调用者
 */
public class LivePreviewAdapter extends BaseRecyclerAdapter<LivePreviewItemBean> {
    /**
     * Null until setOnItemChildClickListener is called; until then a tap only disables the button.
     */
    private OnItemChildClickListener mItemChildClickListener;

    public LivePreviewAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mItemChildClickListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new PreviewHolder(mInflater.inflate(R.layout.item_list_live_preview, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder, LivePreviewItemBean item, int position) {
        PreviewHolder previewHolder = (PreviewHolder) holder;
        previewHolder.tv_title.setText(item.getName());
        previewHolder.tv_host_name.setText(item.getHostName());
        previewHolder.tv_start_time.setText(item.getStartTime());
        // For example, a count of 12 gives "12人预约".
        previewHolder.tv_num.setText(item.getSubscribeCount() + "人预约");
        // Concatenating with "" gives a non-null String, so a null URL becomes the text "null".
        GlideUtil.glideImgWifiSwitchCenterCrop(mContext, "" + item.getImgUrl(), previewHolder.iv_live_img);
        // 已预约的不能再点
        boolean subscribed = item.getIsSubscribe() == 1;
        previewHolder.bt_subscribe.setText(subscribed ? R.string.live_subscribed : R.string.live_subscribe);
        // Enabled and clickable are both reset on every bind, so a recycled row that a tap
        // disabled becomes usable again when it is bound to an unsubscribed item.
        previewHolder.bt_subscribe.setEnabled(!subscribed);
        previewHolder.bt_subscribe.setClickable(!subscribed);
        previewHolder.bt_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks repeat taps at once; the button stays unclickable until the row is bound
                // again, whatever the listener does.
                view.setClickable(false);
                if (mItemChildClickListener != null) {
                    // getLayoutPosition is read at tap time, not bind time, so it gives the row's
                    // current place; the second argument is the whole row and the third is the
                    // tapped button.
                    mItemChildClickListener.onItemChildClick(holder.getLayoutPosition(), holder.itemView, view);
                }
            }
        });
    }

    /**
     * Receives the list position, the row's root view and the tapped child view.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(int position, View parent, View view);
    }

    static class PreviewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_img)
        ImageView iv_live_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_host_name)
        TextView tv_host_name;
        @BindView(R.id.tv_start_time)
        TextView tv_start_time;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.bt_subscribe)
        Button bt_subscribe;

        PreviewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
