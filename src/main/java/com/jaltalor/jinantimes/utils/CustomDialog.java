/*
 * An AlertDialog whose left button is the negative button and whose right button is the positive
 * button, with a single-button mode that clears the positive button and blocks it from being set
 * again.
 */
package com.jaltalor.jinantimes.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用提示框：标题、内容，左按钮（取消类）和右按钮（确认类），可只显示一个按钮
 */
public class CustomDialog extends AlertDialog {

    private boolean isSingleBtn;

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Call this before setRightbtn, because once it is true every later right button is ignored.
     * Setting it to true also clears a right button that was already set. Buttons must be set
     * before the dialog is shown.
     */
    public void setIsSingleBtn(boolean isSingleBtn) {
        this.isSingleBtn = isSingleBtn;
        if (isSingleBtn) {
            setButton(BUTTON_POSITIVE, null, (OnClickListener) null);
        }
    }

    public void setLeftbtn(String text, DialogInterface.OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    public void setLeftbtn(int textId, DialogInterface.OnClickListener listener) {
        // The text resource id is resolved through the dialog's own context.
        setLeftbtn(getContext().getString(textId), listener);
    }

    public void setRightbtn(String text, DialogInterface.OnClickListener listener) {
        if (!isSingleBtn) {
            setButton(BUTTON_POSITIVE, text, listener);
        }
    }

    public void setRightbtn(int textId, DialogInterface.OnClickListener listener) {
        setRightbtn(getContext().getString(textId), listener);
    }
}
