/*
 * Reserves room after each RecyclerView item through getItemOffsets, then paints the divider
 * drawable into that room in onDraw. VERTICAL puts the divider under each item across the padded
 * width. Any other orientation value is treated as horizontal and puts it to the right of each
 * item across the padded height. Both methods use the drawable's intrinsic size as the thickness,
 * so they agree.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：在每个条目后画 Drawable(资源 id 或换肤后取得的 Drawable)(竖直列表画在下方，水平列表画在右侧)。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mOrientation;

    /**
     * @param orientation LinearLayoutManager.VERTICAL(1) 或 HORIZONTAL(0)
     */
    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation, ContextCompat.getDrawable(context, drawableId));
    }

    /**
     * divider must be non-null, since onDraw and getItemOffsets use it unconditionally.
     */
    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        mDivider = divider;
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently laid out are drawn, which covers every visible item.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts at the child's bottom plus its margin: bottom 200, margin 8 and a 2 px
                // drawable paint rows 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + mDivider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(),
                        left + mDivider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Every item, the last included, gets this bottom gap, so the list also ends with a
            // divider.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
