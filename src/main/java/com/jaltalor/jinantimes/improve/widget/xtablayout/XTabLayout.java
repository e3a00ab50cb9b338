/*
 * Extends TabLayout so that selected and unselected tabs can use different text sizes in pixels.
 * On each selection, every tab is given a plain centered TextView as its custom view; the view is
 * created once and reused. The tab's text is copied into it, and its size is set from the selected
 * or unselected value. Sizes must be set through the setters before a selection or an explicit
 * updateAllTabs call for them to take effect.
 */
package com.jaltalor.jinantimes.improve.widget.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TabLayout，可分别设置选中和未选中标签的文字大小
 */
public class XTabLayout extends TabLayout {

    /**
     * Pixel sizes. The default of 0 leaves the TextView's current size unchanged.
     */
    private float mTabTextSize;
    private float mTabSelectedTextSize;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                updateAllTabs();
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    public void setmTabTextSize(float textSizePx) {
        mTabTextSize = textSizePx;
    }

    public void setmTabSelectedTextSize(float textSizePx) {
        mTabSelectedTextSize = textSizePx;
    }

    /**
     * 按选中状态重新设置每个标签的文字大小（标签改用自定义TextView，避免被TabLayout内部重设字号）
     */
    public void updateAllTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) continue;
            TextView tv;
            // A custom view created on an earlier pass is reused, so repeated calls do not stack
            // new views.
            if (tab.getCustomView() instanceof TextView) {
                tv = (TextView) tab.getCustomView();
            } else {
                tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(getTabTextColors());
                tab.setCustomView(tv);
            }
            tv.setText(tab.getText());
            float size = tab.isSelected() ? mTabSelectedTextSize : mTabTextSize;
            // Skips sizes that are not positive, so if only one size is set, the other tabs keep
            // the TextView's default size.
            if (size > 0) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
