/*
 * Lists point tasks from PointTaskBean items using two row kinds. getItemViewType maps a bean
 * whose type is 1 to TYPE_TASK and every other bean to TYPE. onCreateDefaultViewHolder inflates
 * item_point_task_more for TYPE_TASK and point_task_list_item otherwise. onBindDefaultViewHolder
 * tells the two holders apart with instanceof, so the bind step depends only on the holder class
 * and not on the type code.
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
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.main.my.bean.PointTaskBean;

public class PointTaskAdapter extends BaseRecyclerAdapter<PointTaskBean> {

    /**
     * These codes are static, non-final fields shared by every instance; getItemViewType and
     * onCreateDefaultViewHolder must agree on them, or a row gets the wrong layout and its cast
     * fails.
     */
    private static int TYPE = 0;
    private static int TYPE_TASK = 1;

    public PointTaskAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the base adapter's item list directly, so position must be a valid index into
        // mItems.
        PointTaskBean ptb = mItems.get(position);
        if (ptb.getType() == 1) return TYPE_TASK;
        return TYPE;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return type == TYPE_TASK ? new PointTaskViewHolder(mInflater.inflate(R.layout.item_point_task_more, parent, false))
                : new PointViewHolder(mInflater.inflate(R.layout.point_task_list_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, PointTaskBean item, int position) {
        if (holder instanceof PointViewHolder) {
            PointViewHolder pvh = (PointViewHolder) holder;
            pvh.tv_point_name.setText(item.getName());
            pvh.tv_point_date.setText(item.getDescription());
            // The integral is concatenated with the suffix, e.g. integral 5 shows "5积分".
            pvh.tv_point.setText(item.getIntegral() + "积分");
        } else {
            // Any holder that is not a PointViewHolder is taken to be a PointTaskViewHolder, which
            // only shows the description.
            PointTaskViewHolder ptvh = (PointTaskViewHolder) holder;
            ptvh.tv_desc.setText(item.getDescription());
        }
    }

    public class PointViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_point_name)
        TextView tv_point_name;

        @BindView(R.id.tv_point_date)
        TextView tv_point_date;

        @BindView(R.id.tv_point)
        TextView tv_point;

        public PointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class PointTaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_desc)
        TextView tv_desc;

        public PointTaskViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
