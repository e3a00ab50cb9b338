/*
 * Manages a clear icon in the right compound-drawable slot. A focus listener and a text watcher
 * show it only while the field has focus and is not empty, and a touch on its area empties the
 * text. Both hooks then forward to the optional outside listeners, whose setters store them
 * without replacing the internal ones.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带清除按钮的输入框：有焦点且有内容时右侧显示清除图标(布局中的 drawableRight，未设置时用系统图标)，点击清空。
 * 文字变化与焦点变化通过 AddTextChangeListener / OnFocusChangeListener 回调。
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Taken from the layout's right drawable or the system clear icon; removed from and put back
     * into the right slot as visibility changes.
     */
    private final Drawable mClearDrawable;
    private AddTextChangeListener addTextChangeListener;
    private OnFocusChangeListener onFocusChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right drawable.
        Drawable drawable = getCompoundDrawables()[2];
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        mClearDrawable = drawable;
        // setCompoundDrawables uses the drawable's bounds as they are, so they are set once here
        // to its natural size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // Hidden at start, even if the layout supplied the drawable.
        setClearIconVisible(false);
        // Registered through super because this class's setOnFocusChangeListener only stores the
        // custom listener. Passing a View.OnFocusChangeListener to the inherited method would
        // replace this internal one and stop the icon from following focus.
        super.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setClearIconVisible(hasFocus && length() > 0);
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(hasFocus);
                }
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses s.length() because s is the new text being reported.
                setClearIconVisible(hasFocus() && s.length() > 0);
                if (addTextChangeListener != null) {
                    addTextChangeListener.onTextChange(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only acts on finger-up while the icon is showing; when hidden, the right slot is null.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // 点在清除图标上
            if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
                // Clearing runs the text watcher, which hides the icon and reports the empty text.
                setText("");
            }
        }
        // The event still reaches EditText, so focus and cursor handling are unaffected.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the other three drawables and changes only the right slot.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    public void setAddTextChangeListener(AddTextChangeListener addTextChangeListener) {
        this.addTextChangeListener = addTextChangeListener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public interface AddTextChangeListener {
        void onTextChange(CharSequence s);
    }

    public interface OnFocusChangeListener {
        void onFocusChange(boolean hasFocus);
    }
}
