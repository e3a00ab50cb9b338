/*
 * A clickable text span that passes clicks to an optional View.OnClickListener and draws its text
 * in a colour read from a resource id. The stored context resolves that colour each time the span
 * is drawn.
 */
package com.jaltalor.jinantimes.views.expand_text;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

public class ButtonSpan extends ClickableSpan {
    private Context context;
    private int colorRes;
    View.OnClickListener listener;

    public ButtonSpan(Context context, View.OnClickListener listener, int colorRes) {
        this.listener = listener;
        this.context = context;
        this.colorRes = colorRes;
    }

    @Override
    public void onClick(View widget) {
        // A null listener is allowed; the click is then ignored.
        if (null != listener) {
            listener.onClick(widget);
        }
    }

    /**
     * Replaces the default link look: colour from the colorRes resource, size from
     * SizeUtils.sp2px(11.0F), and no underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(colorRes));
        ds.setTextSize(SizeUtils.sp2px(11.0F));
        ds.setUnderlineText(false);
    }
}
