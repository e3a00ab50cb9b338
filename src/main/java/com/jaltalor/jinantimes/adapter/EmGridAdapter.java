/*
 * Supplies a grid of emoji images in which each cell shows one drawable from the shared
 * EmojiUtils.emojiResIds array at the cell's position, so the cell count always equals that
 * array's length.
 */
package com.jaltalor.jinantimes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.utils.EmojiUtils;

public class EmGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Context context;

    public EmGridAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return EmojiUtils.emojiResIds.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed, so callers get only the count and the views.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its holder in the view tag, so findViewById runs only when a cell
        // is first inflated.
        GridItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.emgrid_item, null);
            holder = new GridItemHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.em_img);

            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }
        // This is set on both paths because a recycled cell still shows the image of the position
        // it last held.
        holder.icon.setImageResource(EmojiUtils.emojiResIds[position]);
        return convertView;
    }

    private class GridItemHolder {
        ImageView icon;
    }

}
