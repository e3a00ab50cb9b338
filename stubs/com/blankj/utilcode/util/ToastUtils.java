// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): ToastUtils
// (showShort of a string resource or of a text).
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    public static void showShort(int resId) {
        show(Utils.getApp().getString(resId));
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    private static void show(CharSequence text) {
        if (Utils.getApp() != null && text != null) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
