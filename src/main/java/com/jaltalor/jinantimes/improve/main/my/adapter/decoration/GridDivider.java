/*
 * Draws thin dividers between service entries in a grid and leaves title rows bare. getItemOffsets
 * reserves a strip on the right and bottom of each entry, and onDraw paints the dividers into
 * exactly those strips. Both index mList by adapter position, so it has to hold the same records
 * in the same order as the adapter.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jaltalor.jinantimes.bean.Whole;

import java.util.List;

/**
 * 两列服务条目之间的分割线，分组标题行不画
 */
public class GridDivider extends RecyclerView.ItemDecoration {
    private List<Whole> mList;
    private Paint mPaint;
    private int mSize;

    public GridDivider(Context context, @ColorInt int color, List<Whole> list) {
        this.mList = list;
        mPaint = new Paint();
        mPaint.setColor(color);
        // Half a density-independent pixel, truncated and floored at 1. Density 3 gives 1.5, so 1
        // px; density 4 gives 2 px; density 1.5 gives 0, raised to 1.
        mSize = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 0.5f));
    }

    private boolean isItem(int position) {
        // The bounds check covers NO_POSITION (-1), which views being removed report, and
        // positions past the end of mList.
        return position >= 0 && position < mList.size() && TextUtils.isEmpty(mList.get(position).getViewType());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isItem(parent.getChildAdapterPosition(view))) {
            // Only the right and bottom are reserved, so the neighbour to the right and the row
            // below are pushed away by mSize.
            outRect.set(0, 0, mSize, mSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isItem(parent.getChildAdapterPosition(child))) {
                continue;
            }
            // The bottom strip runs to getRight() + mSize, so it also fills the corner under the
            // right strip drawn next.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mSize, child.getBottom() + mSize, mPaint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
        }
    }
}
