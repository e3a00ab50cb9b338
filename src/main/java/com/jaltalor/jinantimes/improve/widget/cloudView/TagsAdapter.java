/*
 * Abstract data source for a tag cloud: subclasses give the tag count, build each tag's view,
 * expose items and a popularity value, and restyle views when the theme color changes.
 */
package com.jaltalor.jinantimes.improve.widget.cloudView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签云的数据适配器
 */
public abstract class TagsAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /**
     * 热度，越大的标签显示得越大
     */
    public abstract int getPopularity(int position);

    /**
     * 主题色变化时更新标签外观
     */
    public abstract void onThemeColorChanged(View view, int themeColor);
}
