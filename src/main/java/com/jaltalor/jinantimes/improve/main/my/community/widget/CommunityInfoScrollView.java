/*
 * Scroll container whose intercept decision is gated by a flag set through setNeedScroll; with the
 * flag false, every gesture passes on to the child views.
 */
package com.jaltalor.jinantimes.improve.main.my.community.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 社区详情外层滚动：setNeedScroll(false) 时不拦截触摸，交给内部列表滚动
 */
public class CommunityInfoScrollView extends NestedScrollView {

    private boolean mNeedScroll = true;

    public CommunityInfoScrollView(Context context) {
        super(context);
    }

    public CommunityInfoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedScroll(boolean needScroll) {
        mNeedScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Super runs regardless so its gesture tracking stays current; its result is then ANDed
        // with the flag, e.g. true && false gives false.
        boolean intercept = super.onInterceptTouchEvent(ev);
        return mNeedScroll && intercept;
    }
}
