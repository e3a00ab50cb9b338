/*
 * Lets a RecyclerView reorder items by dragging. It asks the listener, item by item, whether the
 * item may move, and passes each move, drag start and drag end to it. Only drag directions are
 * enabled, never swipe.
 */
package com.jaltalor.jinantimes.improve.base.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 长按拖动排序：能否拖动、移动、滑动删除、开始拖动与拖动结束都交给 OnItemTouchCallbackListener。
 */
public class CustomItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private final OnItemTouchCallbackListener listener;

    public CustomItemTouchHelperCallback(OnItemTouchCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!listener.isItemLongClick(viewHolder.getAdapterPosition())) {
            // Zero flags keep ItemTouchHelper from starting a drag on this item.
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // A grid places items in rows and columns, so sideways dragging is allowed there; in a
            // list items move only up and down.
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return listener.onMove(recyclerView, viewHolder, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder, direction);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The idle state is reported when a drag ends, so it is filtered out to let onStart hear
        // only a drag start.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            listener.onStart(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // 拖动结束后刷新
        listener.onRefresh();
    }

    public interface OnItemTouchCallbackListener {
        boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        void onStart(RecyclerView.ViewHolder viewHolder, int actionState);

        void onRefresh();

        boolean isItemLongClick(int index);
    }
}
