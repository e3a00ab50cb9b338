/*
 * Decides once per gesture whether a downward drag on this layout belongs to a listener instead of
 * the children. Down arms the decision and resets finger. The first move that gets more than 10
 * pixels from the down point can set finger to Drag, if it points downward and the listener
 * reports it cannot scroll toward the top. After that, moves go to listener.onScroll and up goes
 * to listener.up, and both skip the children. All other gestures are dispatched normally.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 带滑动冲突事件的LineLayout
 */

public class DragLinearLayout extends LinearLayout {

    private float x, y;
    private float X, Y;
    public final static int Normal_Subspace = 0;
    public final static int Slide = 1;
    public final static int Drag = 2;
    public final static int TOP = -1;
    public final static int BUTTOM = 1;
    boolean move = false;
    int finger = 0;

    public DragLinearLayout(Context context) {
        super(context);
    }

    public DragLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMove(boolean move) {
        this.move = move;
    }

    public boolean dispatchTouchEvent(MotionEvent e) {
        boolean result = true;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // An armed move flag means the Drag decision is still open for this gesture.
                move = true;
                finger = Normal_Subspace;
                x = e.getX(0);
                y = e.getY(0);
                X = e.getX(0);
                Y = e.getY(0);

                break;
            case MotionEvent.ACTION_MOVE:
                // y is set only on down, so dy is the total distance from the down point: a down
                // at 200 and a move at 215 give dy 15.
                int dy = (int) (e.getY(0) - y);
                // The 10-pixel threshold is measured in either direction, but only a downward
                // movement can produce Drag; in both cases the decision closes.
                if (move && Math.abs(e.getY(0) - Y) > 10) {//如果当前还在滑动事件中,失去焦点后finger不在变化
                    if (dy > 0) {
                        if (onFingerScrollListener != null && !onFingerScrollListener.canScrollVerticallyTop()) {//位于顶部
                            finger = Drag;
                        }
                    }
                    move = false;
                } else if (dy < 0 || e.getY(0) - Y > 10) {
                    move = false;
                }
                if (onFingerScrollListener != null && finger == Drag) {//如果位于顶部且点击事件发生了改变,则触发滑动冲突
                    onFingerScrollListener.onScroll(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // finger is not reset here; the next down resets it.
                if (onFingerScrollListener != null && finger == Drag) {
                    onFingerScrollListener.up((int) e.getY(0));
                    return true;
                }

                break;
        }
        result = super.dispatchTouchEvent(e);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the gesture coming to this layout when no child takes the down
        // event.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    public interface OnFingerScrollListener {
        public abstract void onScroll(int y);

        public abstract void up(int y);

        /**
         * A false result is read as the content already being at the top, which is what allows
         * Drag.
         */
        public abstract boolean canScrollVerticallyTop();
    }


    private OnFingerScrollListener onFingerScrollListener;

    public void setOnFingerScrollListener(OnFingerScrollListener onFingerScrollListener) {
        this.onFingerScrollListener = onFingerScrollListener;
    }
}
