/*
 * Builds its whole layout in code: a title, a multi-line input, and a row of two equal-width
 * buttons that stay hidden until setLeftbtn or setRightbtn gives them text. A button tap reads the
 * current input, passes it to that button's listener and dismisses the dialog, so both buttons
 * share the same input.
 */
package com.jaltalor.jinantimes.improve.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带输入框的确认对话框：标题、输入框(setMessage 为输入提示)、左右两个按钮，
 * 点击按钮时把输入内容交给该按钮的 OnClickListener，然后关闭。
 */
public class EditCustomDialog extends Dialog {
    /**
     * Created once in the constructor and reused by every setter.
     */
    private final TextView mTvTitle;
    private final EditText mEtMessage;
    private final TextView mTvLeft;
    private final TextView mTvRight;

    public EditCustomDialog(Context context) {
        super(context);
        // Must come before setContentView, since window features cannot be requested after content
        // is added. It removes the window's own title bar, so titles appear only in mTvTitle.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // No bottom padding, so the button row sits on the dialog's lower edge.
        root.setPadding(padding, padding, padding, 0);
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTvTitle.setTextColor(0xFF333333);
        mTvTitle.setGravity(Gravity.CENTER);
        root.addView(mTvTitle);
        mEtMessage = new EditText(context);
        mEtMessage.setMinLines(3);
        mEtMessage.setGravity(Gravity.TOP);
        root.addView(mEtMessage, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        mTvLeft = button(context);
        mTvRight = button(context);
        // Width 0 with weight 1 each splits the row in half. When only one button is shown, the
        // other is GONE and the visible one takes the full width.
        buttons.addView(mTvLeft, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(mTvRight, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Buttons start GONE, so a side whose setter is never called never appears.
     */
    private TextView button(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setVisibility(View.GONE);
        return textView;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: 16 dp at density 1.33 is 21.28 and becomes 21.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    /**
     * 输入框的提示文字
     */
    public void setMessage(String message) {
        // Only a hint: the field starts empty, and the hint is not part of the text the buttons
        // read.
        mEtMessage.setHint(message);
    }

    public void setLeftbtn(String text, OnClickListener listener) {
        setButton(mTvLeft, text, listener);
    }

    public void setRightbtn(String text, OnClickListener listener) {
        setButton(mTvRight, text, listener);
    }

    /**
     * Calling a setter again replaces the text and the listener on the same button.
     */
    private void setButton(TextView button, String text, final OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still lets the button close the dialog.
                if (listener != null) {
                    listener.click(mEtMessage.getText().toString());
                }
                dismiss();
            }
        });
    }

    /**
     * Declared inside the class, so the plain name OnClickListener here means this interface; the
     * view listener above is spelled View.OnClickListener to avoid it.
     */
    public interface OnClickListener {
        void click(String message);
    }
}
