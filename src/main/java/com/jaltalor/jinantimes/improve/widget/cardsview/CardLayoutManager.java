/*
 * Stacks items at the same spot, centered horizontally and a fifth of the free height down, with
 * position 0 on top. Each layout pass scraps every view and adds up to SHOW_COUNT + 1 items from
 * the bottom up, scaling and shifting each by its level. Only the top card gets a touch listener,
 * and its ACTION_DOWN hands the card to the ItemTouchHelper so the swipe starts from there.
 */
package com.jaltalor.jinantimes.improve.widget.cardsview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

/**
 * 卡片堆叠布局：最多显示 SHOW_COUNT 张，后面的依次缩小下移；按住最上面一张即可滑动
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    static final int SHOW_COUNT = 3;
    static final float SCALE_GAP = 0.1f;
    /**
     * The shift per level is the card height divided by this; e.g. a 600 px card shifts 42 px at
     * level 1.
     */
    static final int TRANSLATE_Y_DIVISOR = 14;

    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mItemTouchHelper.startSwipe(holder);
            }
            // Returning false lets the card's own touch handling still receive the event.
            return false;
        }
    };

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        mRecyclerView = recyclerView;
        mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first means each pass rebuilds the whole stack from the current data; with no
        // items nothing is added.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // 从最底下一张往上加，保证第0张在最上层
        int last = Math.min(itemCount, SHOW_COUNT + 1) - 1;
        // Views added later draw over earlier ones, so adding position 0 last puts it on top.
        for (int position = last; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            // E.g. height 1000 and a 600 px card leave 400 free, so the card's top is at 80.
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 5,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view),
                    heightSpace / 5 + getDecoratedMeasuredHeight(view));
            // 超出显示数量的那一张与最后一张重叠，滑动时再露出来
            int level = Math.min(position, SHOW_COUNT - 1);
            // E.g. level 1 scales to 0.9 and level 2 to 0.8; the fourth card shares level 2.
            view.setScaleX(1 - level * SCALE_GAP);
            view.setScaleY(1 - level * SCALE_GAP);
            // Integer arithmetic; for a 600 px card, level 2 gives 1200 / 14 = 85 px.
            view.setTranslationY(level * view.getMeasuredHeight() / TRANSLATE_Y_DIVISOR);
            // Setting null on the other cards clears a listener left over from when that view was
            // the top card.
            view.setOnTouchListener(position == 0 ? mOnTouchListener : null);
        }
    }
}
