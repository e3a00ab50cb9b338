/*
 * Shows a plain list of locations, binding each item's title as the name and its description as
 * the address. It adds no click handling of its own, so the enclosing section attaches one.
 */
package com.jaltalor.jinantimes.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.model.NewsBean;

import java.util.List;

public class EmergencyLocationAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {

    public EmergencyLocationAdapter(@Nullable List<NewsBean> data) {
        super(R.layout.item_emergency_location, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.location_title,item.getTitle());
        helper.setText(R.id.location_address,item.getDescription());
    }
}
