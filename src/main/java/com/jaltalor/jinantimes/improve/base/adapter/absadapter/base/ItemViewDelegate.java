/*
 * Contract for one view type: its layout id, whether it handles an item at a position, and binding
 * that item to a ViewHolder.
 */
package com.jaltalor.jinantimes.improve.base.adapter.absadapter.base;

import com.jaltalor.jinantimes.improve.base.adapter.absadapter.ViewHolder;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
