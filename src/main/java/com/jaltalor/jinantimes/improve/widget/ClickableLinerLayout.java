/*
 * A vertical LinearLayout that passes every touch event to its children except ACTION_UP, which it
 * keeps. On UP it compares the lift point with the DOWN point saved in lastX and lastY. It reports
 * the event as unhandled when the finger moved less than the system touch slop on both axes, and
 * as handled otherwise.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Describle:
 * 最外层的linerLay ，竖向布局
 * 分发点击事件：抬起时根据滑动距离判断是否拦截
 */
public class ClickableLinerLayout extends LinearLayout {

    private int lastX;
    private int lastY;
    private int TouchSlop;
    private long time;
    private boolean isDispatch = false;

    public ClickableLinerLayout(Context context ) {
        this(context, null);
    }

    public ClickableLinerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // 间接的表示滑动的最小距离
        TouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stays true on ACTION_UP unless the movement check clears it.
        boolean isIntercept = true;
        int x = 0;
        int y = 0;
        switch (ev.getAction()){
            // down事件记录坐标后继续向下分发
            case MotionEvent.ACTION_DOWN:
                isDispatch = true;
                x = (int) ev.getX();
                y = (int) ev.getY();
                lastX = x;
                lastY = y;
            // ACTION_DOWN falls through to this case after saving its coordinates, so it is
            // dispatched like every other event that is not UP.
            default:
                // 交给父类分发
                // Every event except UP returns the children's dispatch result.
                isIntercept = super.dispatchTouchEvent(ev);
                break;
            // up事件不向下分发，只判断down和up之间的滑动距离
            case MotionEvent.ACTION_UP:
                x = (int) ev.getX();
                y = (int) ev.getY();
                // With a slop of 8 px and DOWN at (100,200), UP at (104,205) differs by less than
                // 8 on both axes, so false is returned; UP at (120,205) returns true.
                if (isParentIntercept(x,y,lastX,lastY)){
                    isIntercept = false;
                }
                break;
        }
        return isIntercept;
    }

    private boolean isParentIntercept(int x, int y, int lastX, int lastY) {
        // The absolute differences on both axes are compared with the slop.
        return Math.abs(x - lastX) < TouchSlop && Math.abs(y - lastY) < TouchSlop;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("TAG","onClick");
        return super.onTouchEvent(event);
    }
}
