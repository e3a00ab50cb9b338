package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * The tab strip of the other version's screens: the same strip as improve.widget.tablayout's,
 * under the name those screens use, which tells a tab selection listener of taps on its tabs.
 */
public class SlidingTabLayout extends com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnTabSelectListener tabSelectListener;
    private ViewPager pager;

    @Override
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        super.setViewPager(viewPager);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        tabSelectListener = listener;
        notifyDataSetChanged();
    }

    /** A tap on a tab shows its page, then tells the listener whether another page was picked. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        ViewGroup tabs = (ViewGroup) getChildAt(0);
        for (int i = 0; tabSelectListener != null && i < tabs.getChildCount(); i++) {
            final int position = i;
            tabs.getChildAt(i).setOnClickListener(v -> {
                boolean reselect = pager != null && pager.getCurrentItem() == position;
                setCurrentTab(position);
                if (reselect) {
                    tabSelectListener.onTabReselect(position);
                } else {
                    tabSelectListener.onTabSelect(position);
                }
            });
        }
    }
}
