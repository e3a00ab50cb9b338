/*
 * Passes the context and mode straight to BaseRecyclerAdapter, which supplies the items, binding
 * and clicks.
 */
package com.jaltalor.jinantimes.improve.base.adapter;

import android.content.Context;

import java.util.Date;

/**
 * 通用列表适配器，通过 Callback 取得列表页提供的系统时间。
 */
public abstract class BaseGeneralRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseGeneralRecyclerAdapter(Context context, int mode) {
        super(context, mode);
    }

    public interface Callback {
        Date getSystemTime();
    }
}
