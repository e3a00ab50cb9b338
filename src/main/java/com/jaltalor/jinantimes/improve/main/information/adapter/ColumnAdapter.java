/*
 * Shows each Channel's name in a row and keeps one selected position in index. Binding marks that
 * row selected and colours it. A tap sets index, redraws every row and then reports the tapped
 * position to the listener. The list is kept by reference, not copied, so changes to it appear
 * only after a notify call.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Channel;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 横向的栏目（子频道）切换条，选中项高亮
 */
public class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.ColumnHolder> {
    private Context mContext;
    private List<Channel> mList;
    /**
     * Selected position; it starts at 0, so the first row is highlighted until setIndex runs. It
     * is never checked against the list size.
     */
    private int index = 0;
    private OnClickColumnListener mOnClickColumnListener;

    /**
     * @param type 栏目条样式，调用处都为2（列表内的横条）
     */
    public ColumnAdapter(Context context, List<Channel> list, int type) {
        this.mContext = context;
        this.mList = list;
    }

    public void setIndex(int index) {
        this.index = index;
        // Redraws every row because both the old and the new selection change appearance.
        notifyDataSetChanged();
    }

    public int getIndex() {
        return index;
    }

    public void setOnClickColumnListener(OnClickColumnListener listener) {
        this.mOnClickColumnListener = listener;
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColumnHolder(LayoutInflater.from(mContext).inflate(R.layout.item_column, parent, false));
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, final int position) {
        holder.tv_column.setText(mList.get(position).getChannelName());
        holder.tv_column.setSelected(position == index);
        // Colours are read through SkinCompatResources, so the active skin decides them.
        holder.tv_column.setTextColor(SkinCompatResources.getColor(mContext,
                position == index ? R.color.colorPrimaryDark : R.color.text_black));
        // A new listener is made on each bind and captures that bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIndex(position);
                if (mOnClickColumnListener != null) {
                    mOnClickColumnListener.onClickColumnListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public interface OnClickColumnListener {
        void onClickColumnListener(int position);
    }

    static class ColumnHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_column)
        TextView tv_column;

        ColumnHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
