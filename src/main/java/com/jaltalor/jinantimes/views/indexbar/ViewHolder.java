/*
 * A plain RecyclerView.ViewHolder that only wraps the given item view, with a protected
 * constructor.
 */
package com.jaltalor.jinantimes.views.indexbar;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {
    protected ViewHolder(View itemView) {
        super(itemView);
    }
}
