package com.jaltalor.jinantimes.base;

/**
 * Activity base of the other version's secondary screens; remembers whether swiping back is on.
 * The window is used as it is.
 */
public class BaseSwipeBackActivity extends BaseSupportActivity {

    private boolean swipeBackEnabled = true;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnabled = enable;
    }

    public boolean isSwipeBackEnabled() {
        return swipeBackEnabled;
    }
}
