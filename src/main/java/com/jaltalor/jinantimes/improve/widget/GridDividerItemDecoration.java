/*
 * Reserves a gap of mSpace pixels to the right of and below each item and paints those gaps in one
 * color on every draw.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间隔：每个条目右侧与下方留出 space 像素，并用 color 填充。
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(int space, int color) {
        mSpace = space;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No gap on the left or top, so the first column and row sit flush with the list edges.
        outRect.set(0, 0, mSpace, mSpace);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down to bottom plus space, so it also fills the corner square
            // below it.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSpace, child.getBottom() + mSpace, mPaint);
            // The bottom strip stops at the right edge because that corner is already painted.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSpace, mPaint);
        }
    }
}
