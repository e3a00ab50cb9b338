/*
 * Lets a listener take vertical finger drags on this layout before its children see them. On down
 * and on each move, dy is measured against the previous y. While the listener reports that it
 * cannot scroll toward the top for that dy, the listener gets onScroll and the event stops here.
 * Otherwise the event reaches the children as usual. Up always reports its y to the listener.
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

public class DragInfoLinearLayout extends LinearLayout {

    private float x, y;
    private float X, Y;
    public final static int Normal_Subspace = 0;
    public final static int Slide = 1;
    public final static int Drag = 2;
    public final static int TOP = -1;
    public final static int BUTTOM = 1;
    boolean move = false;
    int finger = 0;

    public DragInfoLinearLayout(Context context) {
        super(context);
    }

    public DragInfoLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragInfoLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMove(boolean move) {
        this.move = move;
    }

    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            // Down falls through into the move case with dy 0, so the listener can claim the
            // gesture from its very first event.
            case MotionEvent.ACTION_DOWN:
                x = e.getX(0);
                y = e.getY(0);
                X = e.getX(0);
                Y = e.getY(0);
                // 按下后继续按移动事件处理
            case MotionEvent.ACTION_MOVE:
                // y is updated on every event, so dy is the change since the previous event; a
                // finger moving from 300 to 312 gives 12.
                int dy = (int) (e.getY(0) - y);
                x = e.getX(0);
                y = e.getY(0);
                // Returning true keeps the event from the children; with no listener set, every
                // event goes to super.
                if (onFingerScrollListener != null && !onFingerScrollListener.canScrollVerticallyTop(dy)) {//没有滑动到顶部
                    onFingerScrollListener.onScroll(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (onFingerScrollListener != null) {
                    // The y passed is in this view's own coordinates.
                    onFingerScrollListener.up((int) e.getY(0));
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the gesture coming to this layout even when no child consumes the
        // down event.
        return true;
    }

    public interface OnFingerScrollListener {
        public abstract void onScroll(int y);

        public abstract void up(int y);

        public abstract boolean canScrollVerticallyTop(float dy);
    }


    private OnFingerScrollListener onFingerScrollListener;

    public void setOnFingerScrollListener(OnFingerScrollListener onFingerScrollListener) {
        this.onFingerScrollListener = onFingerScrollListener;
    }
}
