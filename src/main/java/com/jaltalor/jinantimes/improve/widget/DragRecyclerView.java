/*
 * A RecyclerView that hands a pull-down from the top of its list to a listener. Down arms a
 * decision for the gesture. The first move more than 10 pixels below the down point sets finger to
 * Drag if it is moving down and the list cannot scroll further up. From then on, moves go to
 * listener.onScroll and up goes to listener.up, and RecyclerView's own scrolling is skipped; all
 * other events reach super.onTouchEvent. setY reports each new vertical position to the listener,
 * so the listener can follow the view it moves.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带滑动冲突事件的RecyclerView
 */

public class DragRecyclerView extends RecyclerView {

    private float x, y;
    private float X, Y;
    public final static int Normal_Subspace = 0;
    public final static int Slide = 1;
    public final static int Drag = 2;
    public final static int TOP = -1;
    public final static int BUTTOM = 1;
    boolean move = false;
    int finger = 0;

    public DragRecyclerView(Context context) {
        super(context);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMove(boolean move) {
        this.move = move;
    }

    /**
     * The position is passed to the listener truncated to an int.
     */
    public void setY(float y) {
        super.setY(y);
        if (onFingerScrollListener != null) {
            onFingerScrollListener.setY((int) y);
        }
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
                X = e.getX(0);
                Y = e.getY(0);

                break;
            case MotionEvent.ACTION_MOVE:
                // y is updated only while not dragging, so during a drag dy counts from the last
                // position before the drag. For example, down at 100 and a move to 105 leave y at
                // 105; a move to 113 gives dy 8 and starts Drag, and a move to 120 gives dy 15.
                int dy = (int) (e.getY(0) - y);
                // The comparison is signed, so only movement below the down point counts, and the
                // check runs once because move is then cleared.
                if (move && e.getY(0) - Y > 10) {//如果当前还在滑动事件中,失去焦点后finger不在变化
                    if (dy > 0) {
                        // TOP is negative, so this asks whether the list can still scroll toward
                        // its start.
                        if (!canScrollVertically(TOP)) {
                            finger = Drag;
                        }
                    }
                    move = false;
                }
                if (onFingerScrollListener != null && finger == Drag) {
                    onFingerScrollListener.onScroll(dy);
                    return true;
                }

                x = e.getX(0);
                y = e.getY(0);
                break;
            case MotionEvent.ACTION_UP:
                if (onFingerScrollListener != null && finger == Drag) {
                    onFingerScrollListener.up((int) e.getY(0));
                    return true;
                }
                // A drag's state is not reset here because of the early return; the next down
                // resets it.
                finger = Normal_Subspace;
                move = false;
                break;

        }
        result = super.onTouchEvent(e);
        return result;
    }


    public interface OnFingerScrollListener {
        public abstract void onScroll(int y);

        public abstract void up(int y);

        public abstract void setY(int y);
    }


    private OnFingerScrollListener onFingerScrollListener;

    public void setOnFingerScrollListener(OnFingerScrollListener onFingerScrollListener) {
        this.onFingerScrollListener = onFingerScrollListener;
    }

    /**
     * Check if the view can be scrolled vertically in a certain direction.
     *
     * @param direction Negative to check scrolling up, positive to check scrolling down.
     * @return true if the view can be scrolled in the specified direction, false otherwise.
     */
    public boolean canScrollVertically(int direction) {
        // With content range 2000 and extent 800, range is 1200: offset 0 cannot scroll up, and
        // offset 1199 cannot scroll down. A range of 0 means the content fits, so neither
        // direction can scroll.
        final int offset = computeVerticalScrollOffset();
        final int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }
}
