/*
 * Supplies ViewPager pages as fragments kept in the FragmentManager under a tag built from the
 * pager's view id and the item id. instantiateItem and destroyItem only queue attach, add, detach
 * or remove steps on one shared transaction, which finishUpdate commits at once through
 * commitUpdate. mCurrentPrimaryItem records the page whose menu and user-visible hint are turned
 * on. mDataChanging marks the window inside notifyDataSetChanged in which dropped pages are
 * removed rather than detached.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 与 support 库的 FragmentPagerAdapter 相同(页面以 makeFragmentName 为 tag 保留在 FragmentManager 中，
 * 离开时 detach；notifyDataSetChanged 时 POSITION_NONE 的页面移除后重建)，另外提供 getFragment(tag) 取得已创建的页面，commitUpdate() 立即提交未提交的事务。
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    /**
     * Opened lazily by the first instantiateItem or destroyItem of an update and cleared after
     * commit, so one update produces one commit.
     */
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;
    private boolean mDataChanging;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /**
     * Default ids equal positions, so tags follow positions; subclasses return stable ids when
     * items can move.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The container id is part of every tag and is the container passed to add, so a pager
        // without an id cannot host pages.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        String name = makeFragmentName(container.getId(), getItemId(position));
        // A fragment already under this tag was only detached earlier, so it is reattached instead
        // of being created again through getItem.
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        // New and reattached pages start hidden; setPrimaryItem turns on the one being shown.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // 数据变化时 getItemPosition 为 POSITION_NONE 的页面移除，之后用新数据重建；平时离开只 detach
        if (mDataChanging && getItemPosition(object) == POSITION_NONE) {
            // Only destroyItem calls made while super.notifyDataSetChanged runs see the flag set.
            mCurTransaction.remove((Fragment) object);
        } else {
            mCurTransaction.detach((Fragment) object);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        mDataChanging = true;
        super.notifyDataSetChanged();
        mDataChanging = false;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        commitUpdate();
    }

    /**
     * 立即提交 instantiateItem / destroyItem 产生的事务
     */
    public void commitUpdate() {
        if (mCurTransaction != null) {
            // Runs synchronously, so pages are in the FragmentManager when commitUpdate returns
            // and getFragment can find them.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's root view is the view the pager holds for it.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // The adapter saves nothing of its own.
        return null;
    }

    /**
     * 已创建的页面，没有时返回 null
     */
    public Fragment getFragment(String tag) {
        return mFragmentManager.findFragmentByTag(tag);
    }

    protected static String makeFragmentName(int viewId, long id) {
        // E.g. view id 100 and item id 2 give "android:switcher:100:2"; callers build the same
        // string to look a page up with getFragment.
        return "android:switcher:" + viewId + ":" + id;
    }
}
