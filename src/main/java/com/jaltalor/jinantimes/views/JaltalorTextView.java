package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The text view of the other version's screens: the same text view as improve.widget's, under
 * the name those screens use.
 */
public class JaltalorTextView extends com.jaltalor.jinantimes.improve.widget.JaltalorTextView {
    public JaltalorTextView(Context context) {
        this(context, null);
    }

    public JaltalorTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JaltalorTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
