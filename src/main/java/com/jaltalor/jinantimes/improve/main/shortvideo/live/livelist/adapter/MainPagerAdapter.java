/*
 * Pages over a caller-supplied fragment list and title array, and lets pages be added or removed
 * at runtime. It keeps the list it is given, so the caller and the pager share it. addPage and
 * removePages change the list, call notifyDataSetChanged and set the offscreen limit to the page
 * count so every page stays loaded; getItemPosition returns POSITION_NONE for fragments no longer
 * listed, so the pager drops them.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private final String[] mTitles;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;

    public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, String[] mTitles, ViewPager mViewPager) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
        this.mViewPager = mViewPager;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Using the fragment's hash code as its id ties the id to the fragment object, not its
        // index.
        return mFragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    public void addPage(Fragment fragment) {
        mFragments.add(mFragments.size(), fragment);
        notifyDataSetChanged();
        // Passing the size, one past the last index, lands on the newly added last page, since
        // ViewPager clamps out-of-range items.
        mViewPager.setCurrentItem(mFragments.size(), false);
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    public void removePages(int position, long fragmentTag) {
        Fragment removed = mFragments.remove(position);
        if (removed.getView() != null) mViewPager.removeView(removed.getView());
        notifyDataSetChanged();
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }
}
