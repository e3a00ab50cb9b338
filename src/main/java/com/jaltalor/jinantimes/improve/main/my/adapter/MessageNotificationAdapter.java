/*
 * Shows SysteamMsg records as rows of title, content and time, and reports a long press on a row
 * to the listener the screen has registered. Rows are built by onCreateDefaultViewHolder and
 * filled by onBindDefaultViewHolder. Each bind installs a fresh long-click listener that closes
 * over that row's item and position. Deletion itself is left to the registered ItemViewOnClick.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.SysteamMsg;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;

/**
 * 系统消息列表：标题、内容、时间，长按删除
 */
public class MessageNotificationAdapter extends BaseRecyclerAdapter<SysteamMsg> {
    /**
     * Optional, and it may be set at any time, because the listener reads this field when the
     * press happens rather than at bind time.
     */
    private ItemViewOnClick mItemViewOnClick;

    public MessageNotificationAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setItemViewOnClick(ItemViewOnClick itemViewOnClick) {
        this.mItemViewOnClick = itemViewOnClick;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MessageHolder(mInflater.inflate(R.layout.item_message_notification, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final SysteamMsg item, final int position) {
        MessageHolder messageHolder = (MessageHolder) holder;
        messageHolder.tv_title.setText(item.getTitle());
        messageHolder.tv_content.setText(item.getContent());
        messageHolder.tv_time.setText(item.getCreateTime());
        // Replaces any listener from an earlier bind, so a recycled row reports the item it was
        // last bound to.
        messageHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemViewOnClick != null) {
                    mItemViewOnClick.onDelete(item, position);
                }
                // Returning true consumes the long press even when no listener is set, so no
                // ordinary click follows it.
                return true;
            }
        });
    }

    public interface ItemViewOnClick {
        /**
         * Receives the bound item and the adapter position captured when the row was bound.
         */
        void onDelete(SysteamMsg item, int position);
    }

    static class MessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
