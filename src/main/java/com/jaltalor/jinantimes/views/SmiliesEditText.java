package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit box that shows an emoji code as its picture: the text keeps the code (such as "[微笑]"),
 * the box draws the image in its place.
 */
public class SmiliesEditText extends EditText {

    public SmiliesEditText(Context context) {
        super(context);
    }

    public SmiliesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmiliesEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inserts the code at the cursor, drawn as the image resId at the text's size. */
    public void insertEmoji(String code, int resId) {
        Drawable d = getResources().getDrawable(resId);
        int size = (int) getTextSize();
        d.setBounds(0, 0, size, size);
        SpannableString emoji = new SpannableString(code);
        emoji.setSpan(new ImageSpan(d), 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.max(getSelectionStart(), 0);
        getText().insert(start, emoji);
    }
}
