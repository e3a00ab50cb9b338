/*
 * Callbacks for a scroll going idle or moving by dy, each with a num string.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

public interface ScrollStateChangedListener {
    void onIdle(String num);

    void onScroll(int dy, String num);
}
