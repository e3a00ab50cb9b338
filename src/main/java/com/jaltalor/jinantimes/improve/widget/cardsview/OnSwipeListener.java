package com.jaltalor.jinantimes.improve.widget.cardsview;

import android.support.v7.widget.RecyclerView;

/**
 * 卡片滑动回调
 */
public interface OnSwipeListener<T> {

    /**
     * 滑动中，ratio 为 -1~1 的滑动比例，direction 为 ItemTouchHelper.LEFT / RIGHT
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    /**
     * 卡片被滑走，t 为从数据中移除的那一项
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /**
     * 所有卡片都已滑走
     */
    void onSwipedClear();
}
