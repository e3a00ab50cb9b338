/*
 * Lays out Whole records in a grid where group titles take a full row and service entries share
 * rows. The row kind comes from getViewType: an empty value means a service entry, and anything
 * else means a title. getItemViewType, the span lookup installed on attach, the layout choice and
 * the bound text all use that same test. That keeps a record's width, layout and label consistent.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Whole;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;

/**
 * 全生命周期服务：分组标题占满一行，服务条目两列
 */
public class WholeLifeAdapter extends BaseRecyclerAdapter<Whole> {
    /**
     * View-type codes returned by getItemViewType and passed back to onCreateDefaultViewHolder as
     * type.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_ITEM = 2;

    public WholeLifeAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    public int getItemViewType(int position) {
        return TextUtils.isEmpty(getItem(position).getViewType()) ? TYPE_ITEM : TYPE_TITLE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is installed only if a GridLayoutManager is already set when the adapter is
        // attached. Set the grid manager on the RecyclerView before the adapter, or titles take
        // one column like entries.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, a title returns 2 and fills its row, while each
                    // entry returns 1, so two entries sit side by side.
                    return getItemViewType(position) == TYPE_TITLE ? manager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Both layouts go into WholeHolder, so each must contain a TextView with id tv_name.
        return new WholeHolder(mInflater.inflate(type == TYPE_TITLE ? R.layout.item_whole_title : R.layout.item_whole, parent, false));
    }

    /**
     * Entries show getName and titles show getTitleName, chosen by the same emptiness test as
     * getItemViewType.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Whole item, int position) {
        ((WholeHolder) holder).tv_name.setText(TextUtils.isEmpty(item.getViewType()) ? item.getName() : item.getTitleName());
    }

    static class WholeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        WholeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
