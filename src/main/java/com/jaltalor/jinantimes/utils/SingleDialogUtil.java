/*
 * Keeps at most one dialog on screen by remembering the last dialog it showed and closing it
 * before showing another.
 */
package com.jaltalor.jinantimes.utils;

import android.app.Activity;
import android.app.Dialog;

/**
 * 保证同一时间只显示一个弹框：显示新的之前关闭旧的
 */
public class SingleDialogUtil {

    private static final SingleDialogUtil INSTANCE = new SingleDialogUtil();
    private Dialog mDialog;

    public static SingleDialogUtil getInstance() {
        return INSTANCE;
    }

    public void show(Dialog dialog) {
        // The old dialog is closed even when the new one is null or is not shown.
        dismiss();
        if (dialog == null) return;
        Activity activity = ActivityUtils.findActivity(dialog.getContext());
        // Showing a dialog on a finishing activity would fail, so it is skipped and not
        // remembered.
        if (activity != null && activity.isFinishing()) return;
        mDialog = dialog;
        dialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            try {
                // Dismissing after the dialog's window has gone can throw
                // IllegalArgumentException; it is ignored and the reference is still cleared.
                if (mDialog.isShowing()) mDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // 窗口已不在
            }
            mDialog = null;
        }
    }
}
