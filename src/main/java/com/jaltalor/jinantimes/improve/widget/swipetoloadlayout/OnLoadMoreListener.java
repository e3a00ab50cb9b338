/*
 * Single callback SwipeToLoadLayout calls when it enters loading-more state.
 */
package com.jaltalor.jinantimes.improve.widget.swipetoloadlayout;

/**
 * 上拉加载更多回调
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
