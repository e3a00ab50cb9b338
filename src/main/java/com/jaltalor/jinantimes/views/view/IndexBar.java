/*
 * Exposes the indexlib IndexBar widget under this package name; each constructor passes its
 * arguments unchanged to the matching superclass constructor.
 */
package com.jaltalor.jinantimes.views.view;

import android.content.Context;
import android.util.AttributeSet;

public class IndexBar extends com.mcxtzhang.indexlib.IndexBar.widget.IndexBar {
    public IndexBar(Context context) {
        super(context);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
