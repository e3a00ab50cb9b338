package com.jaltalor.jinantimes.base;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Fragment base of the other version's screens: keeps the hosting activity in _mActivity, tells
 * subclasses when they become visible or hidden, and remembers whether swiping back is on. The
 * content view is used as it is.
 */
public class BaseSwipeBackFragment extends BaseSupportFragment {

    protected FragmentActivity _mActivity;
    private boolean swipeBackEnabled = true;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        _mActivity = (FragmentActivity) activity;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnabled = enable;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }

    protected View attachSwipeBackLayout(View view) {
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onInvisible();
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }
}
