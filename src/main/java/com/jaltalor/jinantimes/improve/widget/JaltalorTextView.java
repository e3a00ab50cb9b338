/*
 * Exposes the library JaltalorTextView under this app's package with no added behavior; the one-
 * and two-argument constructors chain to the three-argument one with null attributes and a zero
 * default style.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class JaltalorTextView extends com.jaltalor.library.view.JaltalorTextView {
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
