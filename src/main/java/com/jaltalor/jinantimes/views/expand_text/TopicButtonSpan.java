/*
 * Clickable span for topic titles. A click goes to the listener given to the constructor, if there
 * is one, and the text is drawn in the colour of the given resource, resolved through the stored
 * context, with no underline.
 */
package com.jaltalor.jinantimes.views.expand_text;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 话题 spanable
 */
public class TopicButtonSpan extends ClickableSpan {
    private Context context;
    private int colorRes;
    View.OnClickListener listener;

    public TopicButtonSpan(Context context, View.OnClickListener listener, int colorRes) {
        this.listener = listener;
        this.context = context;
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the click does nothing.
        if (null != listener) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(colorRes));
        // Same as ButtonSpan except the size comes from SizeUtils.sp2px(16.0F).
        ds.setTextSize(SizeUtils.sp2px(16.0F));
        ds.setUnderlineText(false);
    }
}
