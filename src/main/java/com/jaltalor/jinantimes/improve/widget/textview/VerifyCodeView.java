/*
 * Shows a four-cell code entry: a row of bordered TextViews lies under a transparent, cursorless
 * EditText that fills the same frame and takes all typing. On each text change, the EditText's
 * characters are copied one per cell, and then the listener is told whether the text has reached
 * full length. The EditText is the only store of the code: the cells are redrawn from it on every
 * change, and getEditContent reads it directly. A listener set after typing has begun gets no call
 * until the next edit.
 */
package com.jaltalor.jinantimes.improve.widget.textview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排方格逐位显示输入的字符，输满后回调 inputComplete，未满时回调 invalidContent
 */
public class VerifyCodeView extends FrameLayout {

    /**
     * Sets both the number of cells and the LengthFilter cap, so input can never run past the last
     * cell.
     */
    private static final int CODE_LENGTH = 4;

    private final TextView[] mCells = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private InputCompleteListener mInputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes below are dp values scaled by density. For example, at density 3 each cell is 132
        // px tall, with 15 px side margins and a 3 px border.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(20);
            cell.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.GRAY);
            cell.setBackground(border);
            // A width of 0 with weight 1 makes the four cells share the row width equally.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            lp.leftMargin = lp.rightMargin = (int) (5 * density);
            row.addView(cell, lp);
            mCells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 透明输入框盖在方格上，接收键盘输入
        mEditText = new EditText(context);
        // Only the cells underneath show the characters. The EditText still takes touches because
        // it is added after the row and so sits on top.
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Text is capped at CODE_LENGTH characters, so afterTextChanged sees lengths from 0 to 4
        // and the loop never reads past the cell array.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cells at or past the current length are cleared. For example, deleting from
                // "ab12" to "ab1" empties only the fourth cell.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    mCells[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Runs on every change, so invalidContent fires for each keystroke below four
                // characters, including deleting back to empty. inputComplete fires whenever the
                // text is four long.
                if (mInputCompleteListener != null) {
                    if (s.length() == CODE_LENGTH) {
                        mInputCompleteListener.inputComplete();
                    } else {
                        mInputCompleteListener.invalidContent();
                    }
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    /**
     * May return fewer than CODE_LENGTH characters, so callers that need a full code should wait
     * for inputComplete.
     */
    public String getEditContent() {
        return mEditText.getText().toString();
    }
}
