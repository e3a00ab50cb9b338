/*
 * Lists point records, one PointBean.PointItemBean per row, through BaseRecyclerAdapter, which
 * calls onCreateDefaultViewHolder and onBindDefaultViewHolder. Every row is a PointViewHolder
 * inflated from point_list_item, with its views bound by ButterKnife. Binding writes the activity
 * name, the creation time and a signed point amount, then picks a muted or a full color set from
 * the read flag. Colors are read through SkinCompatResources, so they follow the active skin.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;
import com.jaltalor.jinantimes.improve.main.my.bean.PointBean;

import skin.support.content.res.SkinCompatResources;

public class PointAdapter extends BaseRecyclerAdapter<PointBean.PointItemBean> {
    public PointAdapter(Context context, int mode) {
        super(context, mode);
    }

    private int TOP_TYPE = 0;
    private int DEFUALT_TYPE = 1;

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new PointViewHolder(mInflater.inflate(R.layout.point_list_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, PointBean.PointItemBean item, int position) {

        PointViewHolder pointViewHolder = (PointViewHolder) holder;

        pointViewHolder.tv_point_name.setText(item.getActivityName());

        pointViewHolder.tv_point_date.setText(item.getCreateTime());
        // A null or empty type, or type "1", shows a plus sign, and any other non-empty type shows
        // a minus, e.g. type "2" with integral 10 gives "-10".
        if (!TextUtils.isEmpty(item.getIntegralType()) && !item.getIntegralType().equals("1")) {
            pointViewHolder.tv_point.setText("-" + item.getIntegral());
        } else {
            pointViewHolder.tv_point.setText("+" + item.getIntegral());
        }
        // Read flag "1" picks the transparent_ colors, and a null, empty or other flag picks the
        // normal ones. Both branches set all three views, so a recycled row never keeps the
        // previous item's colors.
        if (!TextUtils.isEmpty(item.getReadFlag()) && item.getReadFlag().equals("1")) {
            pointViewHolder.tv_point_name.setTextColor(SkinCompatResources.getColor(mContext, R.color.transparent_333333));
            pointViewHolder.tv_point_date.setTextColor(SkinCompatResources.getColor(mContext, R.color.transparent_999999));
            pointViewHolder.tv_point.setTextColor(SkinCompatResources.getColor(mContext, R.color.transparent_theme_50));
        } else {
            pointViewHolder.tv_point_name.setTextColor(SkinCompatResources.getColor(mContext, R.color.text_black));
            pointViewHolder.tv_point_date.setTextColor(SkinCompatResources.getColor(mContext, R.color.text_main));
            pointViewHolder.tv_point.setTextColor(SkinCompatResources.getColor(mContext, R.color.text_theme));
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
            ButterKnife.bind(this,itemView);
        }
    }
}
