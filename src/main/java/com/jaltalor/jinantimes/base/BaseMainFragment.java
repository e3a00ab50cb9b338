package com.jaltalor.jinantimes.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Root fragment of one tab of the other version's main screen. Its children are set up the first
 * time it is shown; back pops a child first, else asks the activity to go back to the first tab.
 */
public class BaseMainFragment extends BaseSupportFragment {

    private boolean lazyInited;
    private Bundle savedState;

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (!lazyInited) {
            lazyInited = true;
            onLazyInitView(savedState);
        }
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        initChildFragment(savedInstanceState);
    }

    protected void initChildFragment(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressedSupport() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        } else if (activity instanceof OnBackToFirstListener) {
            ((OnBackToFirstListener) activity).onBackToFirstFragment();
        } else {
            return false;
        }
        return true;
    }
}
