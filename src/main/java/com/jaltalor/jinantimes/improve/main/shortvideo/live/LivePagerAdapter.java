/*
 * Serves a fixed list of fragments to a ViewPager: getItem returns the fragment at that index and
 * getCount returns the list size. The list is kept by reference, not copied.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaltalor.jinantimes.improve.base.fragment.BaseFragment;

import java.util.List;

/**
 * 直播页的分页适配器：直播列表和回放列表
 */
public class LivePagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragments;

    public LivePagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
