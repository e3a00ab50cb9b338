/*
 * Holds at most one progress dialog, in a static field. Showing a new one first dismisses the old
 * one, and dismissDialog clears the field so the dialog and its window are not kept.
 */
package com.jaltalor.jinantimes.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * 网络请求时的加载框，同一时间只显示一个
 */
public class DialogUtil {

    @SuppressLint("StaticFieldLeak")
    private static Dialog mProgressDialog;

    public static void showProgressDialog(Context context) {
        // The earlier dialog is dismissed first, so it goes away even when the new one is refused
        // below.
        dismissDialog();
        // 只能依附在未结束的Activity上
        Activity activity = ActivityUtils.findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Taps outside the dialog leave it up, but the back key can still cancel it, and
        // cancelling does not clear mProgressDialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The dialog is stored only after show returns, so a dialog whose show throws is never
        // kept.
        mProgressDialog = dialog;
    }

    public static void dismissDialog() {
        if (mProgressDialog != null) {
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 所属Activity已销毁，窗口已不在
            }
            // The field is cleared even when dismiss failed, so a stale dialog is dropped rather
            // than retried.
            mProgressDialog = null;
        }
    }
}
