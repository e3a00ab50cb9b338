/*
 * Single callback SwipeToLoadLayout calls when it enters refreshing state.
 */
package com.jaltalor.jinantimes.improve.widget.swipetoloadlayout;

/**
 * 下拉刷新回调
 */
public interface OnRefreshListener {
    void onRefresh();
}
