/*
 * Draws the sign-in state from a single int. Each constructor and each setStatus call rebuild the
 * rounded background, the text colour and the label from the current status, so the view needs no
 * separate refresh call.
 */
package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.jaltalor.jinantimes.R;

/**
 * The sign-in button of the My page. Status 1 means signed in today and shows 已签到 in grey; any
 * other status shows 签到 in red.
 */
public class SignTextView extends JaltalorTextView {

    /**
     * Starts at 0, so a new view shows the not-signed look until setStatus is called.
     */
    private int status = 0;

    public SignTextView(Context context) {
        super(context);
        applyStatus();
    }

    public SignTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStatus();
    }

    public SignTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatus();
    }

    private void applyStatus() {
        boolean signed = status == 1;
        GradientDrawable drawable = new GradientDrawable();
        // The corner radius is 5 dp converted with the screen density; at density 2 this gives 10
        // px.
        drawable.setCornerRadius(5 * getResources().getDisplayMetrics().density);
        drawable.setColor(getResources().getColor(signed ? R.color.follow_followed_bg_color : R.color.follow_add_bg_color));
        setBackgroundDrawable(drawable);
        setTextColor(getResources().getColor(signed ? R.color.follow_add_text_color : R.color.white));
        setText(signed ? "已签到" : "签到");
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        applyStatus();
    }
}
