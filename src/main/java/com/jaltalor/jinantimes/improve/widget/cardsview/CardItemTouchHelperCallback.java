/*
 * ItemTouchHelper callback for the stacked cards laid out by CardLayoutManager. Swipes begin only
 * from CardLayoutManager's touch listener on the top card. While a swipe is in progress,
 * onChildDraw tilts the top card and grows and lifts the cards below by the swipe ratio. onSwiped
 * removes the item from the shared list and refreshes the adapter, and handleCardSwipe reuses the
 * RecyclerView captured in getMovementFlags or onChildDraw for swipes started from code.
 */
package com.jaltalor.jinantimes.improve.widget.cardsview;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * 卡片左右滑动删除：滑走的卡片从数据中移除，下面的卡片随滑动比例放大上移
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private static final float ROTATE_DEGREE = 15f;

    private final RecyclerView.Adapter mAdapter;
    /**
     * The same list the adapter reads; removing from it is what takes a card out of the stack.
     */
    private final List<T> mDataList;
    private OnSwipeListener<T> mListener;
    /**
     * Null until ItemTouchHelper first calls getMovementFlags or onChildDraw; handleCardSwipe does
     * nothing before then.
     */
    private RecyclerView mRecyclerView;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        mAdapter = adapter;
        mDataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        mRecyclerView = recyclerView;
        // Left and right swipes only under CardLayoutManager; no drag directions in any case.
        int swipeFlags = recyclerView.getLayoutManager() instanceof CardLayoutManager
                ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Removes the touch listener so the swiped view no longer starts swipes; the next layout
        // hands the listener to the new top card.
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getLayoutPosition();
        // Guards against a stale or -1 position from a view already out of the data.
        if (position < 0 || position >= mDataList.size()) return;
        T removed = mDataList.remove(position);
        // A full refresh makes CardLayoutManager lay the stack out again from position 0.
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, removed, direction);
            // Checked after the swiped callback, so for the last card onSwipedClear follows
            // onSwiped.
            if (mAdapter.getItemCount() == 0) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // 只允许通过 CardLayoutManager 按住最上面一张开始滑动
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        mRecyclerView = recyclerView;
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return;
        // With the default swipe threshold of 0.5 and width 1000, the threshold is 500, so dX 250
        // gives ratio 0.5 and a 7.5 degree tilt.
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = threshold == 0 ? 0 : Math.max(-1, Math.min(1, dX / threshold));
        viewHolder.itemView.setRotation(ratio * ROTATE_DEGREE);
        // 下面的卡片按比例向上一层靠拢
        int childCount = recyclerView.getChildCount();
        // The last child is the top card because CardLayoutManager adds it last; level counts how
        // far below the top each card is.
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            int level = childCount - i - 1;
            if (level > 0) {
                int shown = Math.min(level, CardLayoutManager.SHOW_COUNT - 1);
                // At ratio 1 a level-1 card reaches scale 1 and translation 0, the top card's
                // place. Levels 2 and above share the same values, so the hidden fourth card moves
                // together with the third.
                float scale = 1 - shown * CardLayoutManager.SCALE_GAP + Math.abs(ratio) * CardLayoutManager.SCALE_GAP;
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setTranslationY((shown - Math.abs(ratio)) * child.getMeasuredHeight() / CardLayoutManager.TRANSLATE_Y_DIVISOR);
            }
        }
        if (mListener != null) {
            // Direction is 0 when the card sits at its resting place.
            mListener.onSwiping(viewHolder, ratio, ratio < 0 ? ItemTouchHelper.LEFT : ratio > 0 ? ItemTouchHelper.RIGHT : 0);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The tilt was set on the item view in onChildDraw, so it is cleared here when the
        // interaction ends.
        viewHolder.itemView.setRotation(0f);
    }

    /**
     * 代码触发的滑走动画：最上面的卡片向 flag 方向(ItemTouchHelper.LEFT / RIGHT)飞出，结束后复位；
     * 数据的增删由调用方处理
     */
    public void handleCardSwipe(int flag, long duration) {
        if (mRecyclerView == null || mRecyclerView.getChildCount() == 0) return;
        // The top card is the last child, as in onChildDraw.
        final View topView = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
        // Any flag other than LEFT flies to the right.
        float distance = mRecyclerView.getWidth() * (flag == ItemTouchHelper.LEFT ? -1 : 1);
        topView.animate()
                .translationX(distance)
                .rotation(flag == ItemTouchHelper.LEFT ? -ROTATE_DEGREE : ROTATE_DEGREE)
                .setDuration(duration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The view is put back in place after the animation so it can be reused
                        // once the caller changes the data.
                        topView.setTranslationX(0f);
                        topView.setRotation(0f);
                    }
                })
                .start();
    }
}
