/*
 * Paints a sticky header across the top of the list, filled with the background colour and
 * labelled with the group title of the first child on screen. onDrawOver runs after the children
 * are drawn, so the band covers them. When a title row from the next group scrolls into the band,
 * the band moves up with it. Titles are read from the passed list by adapter position, so that
 * list must match the adapter.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.bean.Whole;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 分组标题吸顶：在列表顶部画出第一个可见条目所在分组的名称，下一组标题到达时被顶出
 */
public class HotItemHeaderDecoration extends RecyclerView.ItemDecoration {
    private List<Whole> mList;
    private int mTitleHeight;
    private Paint mBgPaint;
    private Paint mTextPaint;
    private int mPadding;

    public HotItemHeaderDecoration(Context context, List<Whole> dataList) {
        this.mList = dataList;
        // Band height is 40dp and the text inset is 15dp, both converted to pixels once with the
        // current display metrics.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mBgPaint = new Paint();
        mBgPaint.setColor(SkinCompatResources.getColor(context, R.color.colorBackground));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(SkinCompatResources.getColor(context, R.color.text_black));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first laid-out child, which may be partly scrolled off, decides which group title is
        // shown.
        View child = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(child);
        if (position < 0 || position >= mList.size()) {
            return;
        }
        String title = mList.get(position).getTitleName();
        // Nothing is drawn when that record has no title name.
        if (title == null) {
            return;
        }
        int offset = 0;
        // 下一组的标题行进入吸顶区域时上移当前标题
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPosition = parent.getChildAdapterPosition(next);
            // A child counts as the next group's title when its viewType is non-null and its top
            // lies strictly between 0 and the band height.
            if (nextPosition >= 0 && nextPosition < mList.size() && mList.get(nextPosition).getViewType() != null
                    && next.getTop() < mTitleHeight && next.getTop() > 0) {
                // With a 120px band (40dp at density 3) and the next title's top at 80px, offset
                // is -40. That lifts the band so its bottom meets that title.
                offset = Math.min(0, next.getTop() - mTitleHeight);
                break;
            }
        }
        int top = parent.getPaddingTop() + offset;
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // FontMetrics top is negative and bottom is positive, so this baseline centres the text's
        // full extent vertically in the band.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
        c.drawText(title, parent.getPaddingLeft() + mPadding, baseline, mTextPaint);
    }
}
