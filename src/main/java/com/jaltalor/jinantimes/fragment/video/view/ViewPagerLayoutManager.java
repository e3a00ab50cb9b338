package com.jaltalor.jinantimes.fragment.video.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A list that shows one page at a time and snaps to it. The listener hears which page has come
 * into view once scrolling stops, when a page leaves the screen, and each change of scroll state.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private VideoScrollListener scrollListener;
    // The direction of the last scroll: above zero towards the next page.
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The first page has no scroll to report it, so it is announced when the list holds
            // just it.
            if (scrollListener != null && getChildCount() == 1) {
                scrollListener.onVideoVisible(getPosition(view), false);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (scrollListener != null) {
                scrollListener.onVideoReleased();
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setScrollListener(VideoScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener == null) {
            return;
        }
        scrollListener.onScrollStateChanged(state == RecyclerView.SCROLL_STATE_IDLE, state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapped = snapHelper.findSnapView(this);
            if (snapped != null) {
                int position = getPosition(snapped);
                scrollListener.onVideoVisible(position, position == getItemCount() - 1 && drift > 0);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
