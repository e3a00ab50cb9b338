/*
 * Sets the font once per view, at construction. It checks whether the style resolved from XML
 * already gave a bold typeface and swaps in the matching asset font. Both fonts are loaded lazily
 * and kept in static fields, so each asset file is read once per process and shared by every
 * instance.
 */
package com.jaltalor.library.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jaltalor.library.utils.FontsUtil;

/**
 * 使用 App 字体的 TextView：粗体 (textStyle bold) 用 FZ_BOLD，其余用 FZ_BZ。
 */
public class JaltalorTextView extends AppCompatTextView {
    private static Typeface sRegular;
    private static Typeface sBold;

    public JaltalorTextView(Context context) {
        this(context, null);
    }

    public JaltalorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public JaltalorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean bold = getTypeface() != null && getTypeface().isBold();
        setTypeface(bold ? bold(context) : regular(context));
    }

    /**
     * Synchronized so two first callers cannot both load the font. The application context keeps
     * the static field from holding an activity.
     */
    private static synchronized Typeface regular(Context context) {
        if (sRegular == null) {
            sRegular = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FontsUtil.FZ_BZ);
        }
        return sRegular;
    }

    private static synchronized Typeface bold(Context context) {
        if (sBold == null) {
            sBold = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FontsUtil.FZ_BOLD);
        }
        return sBold;
    }
}
