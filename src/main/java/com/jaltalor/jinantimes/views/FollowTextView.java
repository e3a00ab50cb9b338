/*
 * Renders a follow button whose background color, text color and label come from three parallel
 * arrays indexed by a status value. applyStatus rebuilds the 5dp rounded background and resets the
 * label each time the status is set, either from the followTextView styleable or through
 * setStatus.
 */
package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.jaltalor.jinantimes.R;

public class FollowTextView extends JaltalorTextView {

    /**
     * Entries 1 and 2 share the same colors and differ only in their label.
     */
    private int[] bgColors = new int[]{R.color.follow_add_bg_color, R.color.follow_followed_bg_color, R.color.follow_followed_bg_color};
    private int[] textColors = new int[]{R.color.follow_add_text_color, R.color.white, R.color.white};
    private int[] statusTexts = new int[]{R.string.follow_add, R.string.follow_followed, R.string.follow_each};
    /**
     * Must be 0, 1 or 2, the valid indexes of each array; any other value makes applyStatus throw
     * ArrayIndexOutOfBoundsException.
     */
    private int status = 0;

    public FollowTextView(Context context) {
        super(context);
        applyStatus();
    }

    private void applyStatus() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dpToPx(5));
        drawable.setColor(getResources().getColor(bgColors[status]));
        setBackgroundDrawable(drawable);
        setTextColor(getResources().getColor(textColors[status]));
        setText(getResources().getString(statusTexts[status]));
    }

    public int dpToPx(float dp) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5F);
    }

    /**
     * Setting the same status again still rebuilds the drawable and the text.
     */
    public void setStatus(int status) {
        this.status = status;
        applyStatus();
    }

    public FollowTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.followTextView);
        // An unset attribute leaves the status at 0, the first entry of each array.
        status=typedArray.getInteger(0,0);
        typedArray.recycle();
        applyStatus();
    }

    public FollowTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatus();
    }
}
