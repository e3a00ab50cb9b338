package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.text.TextUtils;

import com.jaltalor.jinantimes.views.dialog.DialogLoading;

/**
 * One loading dialog at a time for the other version's screens: show opens it with a message,
 * dismiss (or hide) closes it.
 */
public class LoadingDialog {

    private static DialogLoading dialog;

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, String message) {
        dismiss();
        if (context == null) {
            return;
        }
        dialog = new DialogLoading(context).withMessage(TextUtils.isEmpty(message) ? "加载中" : message);
        dialog.show();
    }

    public static void showLoading(Context context, String message) {
        show(context, message);
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public static void hide() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }
}
