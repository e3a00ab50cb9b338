/*
 * Binds each ReportListBean's title, content and creation time straight into three text views of
 * the report row, with no formatting and no click handling.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;

/**
 * 我的爆料列表：标题、内容和提交时间
 */
public class ReportListAdapter extends BaseRecyclerAdapter<ReportListBean> {

    /**
     * mode is passed unchanged to BaseRecyclerAdapter.
     */
    public ReportListAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ReportHolder(mInflater.inflate(R.layout.item_report_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ReportListBean item, int position) {
        ReportHolder reportHolder = (ReportHolder) holder;
        // Values are set exactly as the getters return them, so a null result leaves that view
        // empty, and createTime is shown as given rather than reformatted.
        reportHolder.tv_title.setText(item.getBrokeTitle());
        reportHolder.tv_content.setText(item.getBrokeContent());
        reportHolder.tv_time.setText(item.getCreateTime());
    }

    static class ReportHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;

        ReportHolder(View itemView) {
            super(itemView);
            // Runs once per holder, so later binds reuse the cached views instead of searching the
            // row each time.
            ButterKnife.bind(this, itemView);
        }
    }
}
