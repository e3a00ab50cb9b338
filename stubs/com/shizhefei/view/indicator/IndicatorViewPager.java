// Stand-in for ViewPagerIndicator 1.1.x (com.shizhefei:ViewPagerIndicator): ties a tab row to a
// ViewPager, both filled from one adapter.
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
    protected final FixedIndicatorView indicatorView;
    protected final ViewPager viewPager;
    private final boolean indicatorClickable;

    public IndicatorViewPager(FixedIndicatorView indicator, ViewPager viewPager, boolean indicatorClickable) {
        this.indicatorView = indicator;
        this.viewPager = viewPager;
        this.indicatorClickable = indicatorClickable;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorView.setCurrentItem(position, positionOffset);
            }
        });
    }

    public void setAdapter(final IndicatorViewPagerAdapter adapter) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The convertView passed here is always null, so every page view is built anew;
                // the library's own adapter hands back recycled page views.
                View page = adapter.getViewForPage(position, null, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorView.setTabs(adapter, this, indicatorClickable);
    }

    void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, true);
    }

    /**
     * Gives each position a tab view and a page view; convertView is a view to reuse, or null.
     */
    public static abstract class IndicatorViewPagerAdapter {
        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract View getViewForPage(int position, View convertView, ViewGroup container);
    }
}
