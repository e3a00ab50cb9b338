/*
 * Shows a list of Channel entries where the first row is a location row and every later row is a
 * plain city row. The view type comes from the position, the matching holder is made from its own
 * layout, and binding writes the channel name into that holder. Clicks go to one optional
 * listener: the location row's refresh icon calls closeLocation, and a city row reports its
 * position through itemClick.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Channel;
import com.jaltalor.jinantimes.improve.base.adapter.BaseRecyclerAdapter;

public class LocationCityAdapter extends BaseRecyclerAdapter<Channel> {
    //定位适配器
    public static final int TYPE_LOCATION = 1;
    /**
     * Row kinds returned by getItemViewType and checked again when holders are created.
     */
    public static final int TYPE_CITY = 2;

    /**
     * May be null; every click checks it when it happens, so it can be set after rows are bound.
     */
    private OnItemClickListener mOnItemClickListener;

    public LocationCityAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the location row, so the first Channel in the data is the one shown
        // with the refresh icon.
        if (position == 0) {
            return TYPE_LOCATION;
        } else {
            return TYPE_CITY;
        }

    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_LOCATION gets a city row.
        if (TYPE_LOCATION == viewType) {
            return new LBSLocationHolder(mInflater.inflate(R.layout.item_lbs_location, parent, false));
        } else {
            return new CityHolder(mInflater.inflate(R.layout.item_lbs_city, parent, false));
        }
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final Channel item, final int position) {

        // The holder's class, not the position, decides which views are filled here.
        if (holder instanceof LBSLocationHolder) {
            LBSLocationHolder lbsLocationHolder = (LBSLocationHolder) holder;
            lbsLocationHolder.mTvLocationCity.setText(item.getChannelName());
            lbsLocationHolder.mIv_Refresh_Location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        // Only the refresh icon reacts on the location row; tapping the rest of
                        // that row does nothing here.
                        mOnItemClickListener.closeLocation();
                    }
                }
            });
        } else {
            CityHolder cityHolder = (CityHolder) holder;
            cityHolder.mTvcity.setText(item.getChannelName());
            cityHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        // The position is the one captured when this row was bound; rebinding the
                        // row sets a new listener with the new position.
                        mOnItemClickListener.itemClick(position);
                    }
                }
            });

        }

    }

    public void setItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }


    /**
     * Receives the adapter's clicks: itemClick gets a city row's position, which starts at 1
     * because position 0 is the location row.
     */
    public interface OnItemClickListener{

        void itemClick(int position);

        void closeLocation();

    }

    /**
     * Holds the location row's city label and refresh icon, filled by ButterKnife.bind.
     */
    class LBSLocationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_location_city)
        TextView mTvLocationCity;
        @BindView(R.id.iv_refresh_location)
        ImageView mIv_Refresh_Location;

        public LBSLocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the city name view of a city row, filled by ButterKnife.bind.
     */
    class CityHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_city)
        TextView mTvcity;

        public CityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
