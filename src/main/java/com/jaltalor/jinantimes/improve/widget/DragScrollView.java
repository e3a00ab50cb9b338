/*
 * A ScrollView that sorts each gesture into Drag, a pull-down while scrolled to the top, or Slide,
 * any other movement, and gives Drag moves to a listener. With a listener set, dispatchTouchEvent
 * runs onTouchEvent itself before the children see the event, so the sorting happens even when a
 * child would take the touch. Once finger is Drag or Slide, events stop reaching the children, and
 * Slide still scrolls this view through super.onTouchEvent. Up and cancel reset finger to
 * Normal_Subspace. Without a listener the view behaves like a plain ScrollView.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 带滑动冲突事件的ScrollView
 */

public class DragScrollView extends ScrollView {

    private float x, y;
    private int lastScrollY;
    public final static int Normal_Subspace = 0;
    public final static int Slide = 1;
    public final static int Drag = 2;
    boolean move = false;
    int finger = 0;

    public DragScrollView(Context context) {
        super(context,null);
    }

    public DragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DragScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 外部监听可以使用的onFingerScrollListener
     */
    public void setOnFingerScrollListener(OnFingerScrollListener onFingerScrollListener) {
        this.onFingerScrollListener = onFingerScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean result = true;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                move = true;
                finger = Normal_Subspace;
                x = e.getX(0);
                y = e.getY(0);
                break;
            case MotionEvent.ACTION_MOVE:
                // y is updated only when the event is not given to the listener, so once dragging
                // starts dy is measured from the last position before the drag.
                int dy = (int) (e.getY(0) - y);
                // The first move with a nonzero dy decides the gesture with no threshold: one
                // pixel down at scrollY 0 gives Drag, and any other direction or position gives
                // Slide.
                if (move) {
                    if (dy > 0 && getScrollY() == 0) {//到顶部了
                        finger = Drag;
                        move = false;
                    } else if (dy != 0) {
                        finger = Slide;
                        move = false;
                    }
                }
                // Only ACTION_DOWN re-arms move, so with a listener a move that arrives disarmed and
                // undecided is swallowed without scrolling.
                if (!move && finger == Normal_Subspace && onFingerScrollListener != null) {
                    return true;
                }
                if (onFingerScrollListener != null && finger == Drag) {
                    onFingerScrollListener.onScroll(dy);
                    return true;
                }
                x = e.getX(0);
                y = e.getY(0);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Resetting here returns dispatch to its normal path for the next gesture.
                finger = Normal_Subspace;
                move = false;
                break;
        }
        result = super.onTouchEvent(e);
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean result = true;
        // When no child consumes the event, onTouchEvent runs twice for it: once here and once
        // from super's dispatch.
        if (finger == Normal_Subspace) {
            if (onFingerScrollListener != null) {
                onTouchEvent(e);
            }
        } else if (onFingerScrollListener != null && (finger == Drag || finger == Slide)) {
            if (onFingerScrollListener != null) {
                onTouchEvent(e);
            }
            return true;
        }
        result = super.dispatchTouchEvent(e);
        return result;
    }

    public interface OnFingerScrollListener {
        public abstract void onScroll(int y);
    }

    private OnFingerScrollListener onFingerScrollListener;

    public void setMove(boolean move) {
        this.move = move;
    }

    /**
     * Setting Drag or Slide from outside with a listener set sends every later event past the children, as
     * dispatchTouchEvent shows.
     */
    public void setFinger(int finger) {
        this.finger = finger;
    }
}
