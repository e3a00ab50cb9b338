/*
 * Tab strip bound to a ViewPager. Tabs are TextViews in a horizontal LinearLayout inside this
 * scroll view, built from the pager adapter's page titles. mCurrentTab and mCurrentPositionOffset,
 * the fraction scrolled toward the next page, drive the indicator drawn in onDraw and the strip's
 * scroll position. Page-change callbacks update them, and tab clicks drive the pager. Tabs are
 * read from the adapter only when setViewPager or notifyDataSetChanged runs, so later page changes
 * need notifyDataSetChanged.
 */
package com.jaltalor.jinantimes.improve.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的滑动标签栏：每页一个标签（标题取自 PagerAdapter.getPageTitle），
 * 点击标签切换页面，翻页时指示线跟随、选中标签变色并滚动到可见位置。
 * 标签总宽不足时平分宽度，超出时可横向滚动。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnderlinePaint = new Paint();
    private final int mIndicatorHeight;
    private final int mTabPadding;
    private ViewPager mViewPager;
    private int mCurrentTab;
    /**
     * Runs from 0 to 1 toward the next tab and is reset to 0 when a page is selected.
     */
    private float mCurrentPositionOffset;
    private int mTextSelectColor = Color.BLACK;
    private int mTextUnselectColor = Color.GRAY;
    private float mTextsizePx;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (2 * density);
        mTabPadding = (int) (15 * density);
        // 15sp converted to pixels, because updateTabStyles applies sizes in px.
        mTextsizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mIndicatorPaint.setColor(Color.BLACK);
        mUnderlinePaint.setColor(Color.TRANSPARENT);
        // Filling the viewport lets the weighted tabs stretch to the full width when their total
        // is narrower.
        setFillViewport(true);
        // Ensures onDraw runs to paint the indicator and the underline.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrentTab = viewPager.getCurrentItem();
        // Removing first avoids a double registration when the same pager is set again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * 按ViewPager当前的页面重新生成标签
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            // Vertical padding is two thirds of the horizontal padding, e.g. 15dp on the sides and
            // 10dp top and bottom.
            tab.setPadding(mTabPadding, mTabPadding * 2 / 3, mTabPadding, mTabPadding * 2 / 3);
            tab.setSingleLine();
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // WRAP_CONTENT with weight 1 shares spare width equally. When the tabs are wider than
            // the view, there is no spare width and the strip scrolls.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the selection in range after a rebuild: 3 tabs with current 4 gives 2, and no tabs
        // gives 0.
        if (mCurrentTab >= count) {
            mCurrentTab = Math.max(0, count - 1);
        }
        updateTabStyles();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        if (mViewPager != null) {
            // The pager then reports the change back through onPageSelected.
            mViewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
    }

    /**
     * 只改变选中的标签，不切换ViewPager
     */
    public void setmCurrentTab(int currentTab) {
        // Unlike setCurrentTab, leaves the pager alone and does not scroll the strip.
        mCurrentTab = currentTab;
        mCurrentPositionOffset = 0;
        updateTabStyles();
    }

    public void setIndicatorColorId(int colorId) {
        mIndicatorPaint.setColor(ContextCompat.getColor(getContext(), colorId));
        invalidate();
    }

    public void setTextSelectColorId(int colorId) {
        mTextSelectColor = ContextCompat.getColor(getContext(), colorId);
        updateTabStyles();
    }

    public void setTextUnselectColorId(int colorId) {
        mTextUnselectColor = ContextCompat.getColor(getContext(), colorId);
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabStyles();
    }

    /** 底部整条分割线的颜色 */
    public void setUnderlineColor(int color) {
        mUnderlinePaint.setColor(color);
        invalidate();
    }

    public void setTextsizePx(float textsizePx) {
        mTextsizePx = textsizePx;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsizePx);
            // Only the tab at mCurrentTab gets the selected color.
            tab.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    /**
     * 把选中的标签滚动到可见位置（尽量居中）
     */
    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) return;
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Centers the tab: left 600, width 200, view width 1000 and offset 0 give 600 - 400 = 200.
        // Negative targets clamp to 0.
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the left page of the visible pair, so the indicator slides from it toward
        // position + 1. Tab colors change only in onPageSelected.
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        mCurrentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the scroll uses tab positions from the layout that follows the size change.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToCurrentTab();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) return;
        // The indicator spans the tab minus its side padding.
        float left = tab.getLeft() + mTabPadding;
        float right = tab.getRight() - mTabPadding;
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        if (next != null && mCurrentPositionOffset > 0) {
            // Interpolates both edges toward the next tab: current 15..185 and next 215..335 at
            // offset 0.5 give 115..260.
            left += mCurrentPositionOffset * (next.getLeft() + mTabPadding - left);
            right += mCurrentPositionOffset * (next.getRight() - mTabPadding - right);
        }
        int bottom = getHeight() - getPaddingBottom();
        // The canvas is in scrolled content coordinates, so adding scrollX keeps the 1px underline
        // across the visible width.
        canvas.drawRect(getScrollX(), bottom - 1, getScrollX() + getWidth(), bottom, mUnderlinePaint);
        canvas.drawRect(left, bottom - mIndicatorHeight, right, bottom, mIndicatorPaint);
    }
}
