/*
 * Turns a list of CloudBaikeBean items into plain text tags for the tag cloud, with one centered,
 * dark-gray, 12sp TextView per item showing its keyword. Clicking a tag passes that item to the
 * ItemClick listener if one is set. Popularity comes from the position alone, not from the item.
 */
package com.jaltalor.jinantimes.improve.widget.cloudView;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltalor.jinantimes.bean.CloudBaikeBean;

import java.util.List;

/**
 * 新闻词云：每个关键词一个文字标签，点击回调 ItemClick
 */
public class TextTagsAdapter extends TagsAdapter {

    /**
     * getCount reports zero tags for a null list.
     */
    private final List<CloudBaikeBean> mList;
    private ItemClick mItemClick;

    public interface ItemClick {
        void viewCloud(CloudBaikeBean cloudBaiBean);
    }

    public TextTagsAdapter(List<CloudBaikeBean> list) {
        mList = list;
    }

    public void setItemClick(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(12);
        tv.setTextColor(Color.DKGRAY);
        tv.setText(mList.get(position).getKeyword());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after the views were built
                // still gets clicks.
                if (mItemClick != null) {
                    mItemClick.viewCloud(mList.get(position));
                }
            }
        });
        return tv;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getPopularity(int position) {
        // Cycles from 0 to 6 by index, e.g. position 9 gives 2, so tag sizes vary regardless of
        // the item.
        return position % 7;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {
    }
}
