/*
 * Draws a rounded, bordered and filled background behind a JaltalorTextView, built as a
 * GradientDrawable from four values. Only the constructor that takes an attribute set reads these
 * values from the customRoundTextView styleable; the other two constructors apply the background
 * with every field still at zero.
 */
package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.jaltalor.jinantimes.R;

public class CustomRoundTextView extends JaltalorTextView {
    private Context context;

    private int cornerRadius;//圆角
    private float strokeWidth;//边框粗细
    private int strokeColor;//边框颜色
    private int fillColor;//内部填充颜色

    public CustomRoundTextView(Context context) {
        super(context);
        applyBackground();
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dpToPx(cornerRadius));
        drawable.setStroke(dpToPx(strokeWidth), strokeColor);
        drawable.setColor(fillColor);
        setBackgroundDrawable(drawable);
    }

    /**
     * Rounds to the nearest pixel: 0.5dp at density 2 gives 1.5 and then 1, and 20dp at density 3
     * gives 60.5 and then 60.
     */
    public int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5F);
    }

    public CustomRoundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customRoundTextView);
        // The defaults are a 20dp radius, a 0.5dp stroke and the app's black fill; the stroke
        // color falls back to the fill color, so an unset border blends into the fill.
        cornerRadius=typedArray.getInteger(0,20);
        strokeWidth=typedArray.getFloat(3,0.5f);
        fillColor=typedArray.getColor(1,context.getResources().getColor(R.color.colorBlack));
        strokeColor=typedArray.getColor(2,fillColor);
        typedArray.recycle();
        applyBackground();
    }

    public CustomRoundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyBackground();
    }
}
