package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of the other version's screens: the same strip as improve.widget.tablayout's,
 * under the name those screens use.
 */
public class SlidingTabLayout extends com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
