// Stand-in for ViewPagerIndicator 1.1.x (com.shizhefei:ViewPagerIndicator): tabs of equal width in a
// row, with the scroll bar following the pager.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout {
    private ScrollBar scrollBar;
    private int position;
    private float positionOffset;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /**
     * One tab per page, each from the adapter; tabs are tapped through to the pager when clickable.
     */
    void setTabs(IndicatorViewPager.IndicatorViewPagerAdapter adapter, final IndicatorViewPager pager, boolean clickable) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, this);
            if (clickable) {
                final int index = i;
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(index);
                    }
                });
            }
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentItem(0, 0);
    }

    void setCurrentItem(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && position < getChildCount()) {
            View tab = getChildAt(position);
            float left = tab.getLeft() + tab.getWidth() * positionOffset;
            scrollBar.draw(canvas, left, left + tab.getWidth(), getHeight());
        }
    }
}
