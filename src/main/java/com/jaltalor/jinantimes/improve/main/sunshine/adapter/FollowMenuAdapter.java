/*
 * Shows category names as a single-select menu. selectIndex, which starts at 0, marks the
 * highlighted row. The first time the row at that index is bound, its category is reported once
 * through defaultSelect. A tap on another row moves selectIndex, redraws every row and reports the
 * new position through OnItemClick; a tap on the selected row does nothing.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.sunshine.SunshineCategory;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;

import skin.support.content.res.SkinCompatResources;

/**
 * 阳光号分类菜单：选中项高亮，首次显示时默认选中第一项
 */
public class FollowMenuAdapter extends BaseRecyclerAdapter<SunshineCategory> {
    private OnItemClick mOnItemClick;
    /**
     * Not checked against the item count; with an empty list no row is highlighted and
     * defaultSelect never fires.
     */
    private int selectIndex = 0;
    /**
     * Set on the first bind of the selected row, so defaultSelect fires at most once per adapter,
     * even after later rebinds or data changes.
     */
    private boolean defaultSelected = false;

    public FollowMenuAdapter(Context context, int mode) {
        super(context, mode);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MenuHolder(mInflater.inflate(R.layout.item_follow_menu, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, SunshineCategory item, final int position) {
        MenuHolder menuHolder = (MenuHolder) holder;
        menuHolder.tv_name.setText(item.getName());
        boolean selected = position == selectIndex;
        menuHolder.tv_name.setSelected(selected);
        // SkinCompatResources reads the color from the active skin, so the highlight follows a
        // skin change on the next bind.
        menuHolder.tv_name.setTextColor(SkinCompatResources.getColor(mContext, selected ? R.color.colorPrimaryDark : R.color.text_black));
        // If no listener is set at that moment, defaultSelected is still set to true and the
        // default choice is never reported.
        if (selected && !defaultSelected) {
            defaultSelected = true;
            if (mOnItemClick != null) {
                mOnItemClick.defaultSelect(item);
            }
        }
        // Each bind installs a fresh listener that captures the position from this bind.
        menuHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already selected changes nothing and sends no callback.
                if (position == selectIndex) {
                    return;
                }
                selectIndex = position;
                // A full refresh repaints both the old and the new row; for example, moving from 0
                // to 3 turns row 0 back to text_black and row 3 to colorPrimaryDark.
                notifyDataSetChanged();
                if (mOnItemClick != null) {
                    mOnItemClick.OnItemClick(position);
                }
            }
        });
    }

    /**
     * OnItemClick receives the new index after a user tap; defaultSelect receives the item shown
     * as selected when the list is first displayed.
     */
    public interface OnItemClick {
        void OnItemClick(int pos);

        void defaultSelect(SunshineCategory item);
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        MenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
