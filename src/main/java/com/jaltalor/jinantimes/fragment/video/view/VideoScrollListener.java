package com.jaltalor.jinantimes.fragment.video.view;

/**
 * Declares callbacks for a visible video's position, a released video and scroll-state changes.
 */
public interface VideoScrollListener {

    void onVideoVisible(int position, boolean toTop);

    void onVideoReleased();

    void onScrollStateChanged(boolean isPause, int newState);
}
