package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for flowlayout-lib's TagAdapter: the tags' data and the view that shows each one.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the tag at the position starts out selected; none does unless a subclass says so. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
