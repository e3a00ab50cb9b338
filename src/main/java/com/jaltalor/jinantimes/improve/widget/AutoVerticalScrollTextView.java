/*
 * A TextSwitcher that builds its two child TextViews through makeView and forwards taps on the
 * whole view to OnItemClickListener. Text changes have no animation until next() has been called.
 * Once it has, the animations stay set, so every later setText slides the old line up and the new
 * one in from below over 300 ms.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 竖直滚动的单行文字(公告)：next() 之后的 setText 从下方滚入，点击回调 OnItemClickListener。
 */
public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Animation length in milliseconds for both slides.
     */
    private static final long DURATION = 300;
    private OnItemClickListener onItemClickListener;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory makes the switcher create its two children right away, so setText works as
        // soon as the constructor returns.
        setFactory(this);
        // A tap on any part of the switcher counts; with no listener set, the tap is ignored.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
            }
        });
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xFF333333);
        // Fills the switcher, so the vertical slide is measured against its full height.
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * 下一次 setText 时旧文字向上滚出，新文字从下方滚入
     */
    public void next() {
        // Entering text starts one full own height below and ends in place. At 40 px tall it moves
        // from y=40 to 0 while the old text moves from 0 to -40.
        setInAnimation(translate(1f, 0f));
        setOutAnimation(translate(0f, -1f));
    }

    private Animation translate(float fromY, float toY) {
        // X stays at 0; the Y values are fractions of the animated view's own height.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
