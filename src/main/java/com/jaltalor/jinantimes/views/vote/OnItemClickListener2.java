/*
 * Declares a list item click callback that also reports the selection state.
 */
package com.jaltalor.jinantimes.views.vote;

import android.view.View;

/**
 * 列表项单击事件
 */
public interface OnItemClickListener2 {
    boolean onItemClick(View view, int position, boolean selected);
}
