/*
 * Draws a solid horizontal line of fixed height and color under every RecyclerView item.
 * getItemOffsets reserves space below each child, and onDraw fills that space, inset by the
 * parent's padding plus the left and right margins.
 */
package com.jaltalor.jinantimes.improve.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：每项下方一条指定颜色、高度的线，左右可留边距
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mMarginLeft;
    private final int mMarginRight;
    private final int mHeight;

    public Divider(Context context, int color, int marginLeft, int marginRight, int height) {
        mPaint.setColor(color);
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
        mHeight = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only bottom space is reserved, so the gap under each item, the last one included, equals
        // the line height.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With width 1080, no padding and 16px margins on each side, the line spans x from 16 to
        // 1064.
        int left = parent.getPaddingLeft() + mMarginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - mMarginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line attached to its child while the child is
            // animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
