/*
 * Wraps an item view and caches its child views, so getView calls findViewById once per id and
 * then returns the cached view. When no view is passed, getOrCreate inflates layoutId and builds a
 * holder. Otherwise it recovers the holder stored in the view's tag and updates its position.
 */
package com.jaltalor.jinantimes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @desc 自定义的RecyclerView.Adapter的ViewHolder
 */

public class ViewHolder extends RecyclerView.ViewHolder{

    private SparseArray<View> views;
    private int position;
    private View convertView;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {

        super(itemView);
        convertView = itemView;
        views = new SparseArray<View>();
        // Storing this holder in the tag is what lets getOrCreate find it again from a reused
        // view.
        convertView.setTag(this);

    }

    public static ViewHolder getOrCreate(Context context, View itemView, ViewGroup parent,
                                         int layoutId,int position) {

        if (itemView == null) {
            View view = LayoutInflater.from(context).inflate(layoutId, parent,
                    false);
            ViewHolder vh = new ViewHolder(context, view, parent, position);
            return vh;
        } else {
            // This only works for views built by the tagging constructor, because the two-argument
            // constructor stores no tag.
            ViewHolder vh = (ViewHolder) itemView.getTag();
            vh.position = position;
            return vh;
        }
    }

    public <T extends View> T getView(int viewId) {

        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong T at the call site fails with ClassCastException where
        // the result is assigned.
        return (T) view;
    }

    public ViewHolder(Context context, View itemView) {

        super(itemView);
        convertView = itemView;
        views = new SparseArray<View>();

    }
}
