/*
 * Declares only the three states an app bar can report; no listener methods.
 */
package com.jaltalor.jinantimes.improve.widget;

/**
 * AppBarLayout 的展开状态。
 */
public abstract class AppBarStateChangeListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
