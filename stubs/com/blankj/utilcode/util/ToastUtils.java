// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: ToastUtils (r/u = showShort of a string resource, t/v/w = showShort of a text).
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    public static void r(int resId) {
        show(k0.a().getString(resId));
    }

    public static void u(int resId) {
        show(k0.a().getString(resId));
    }

    public static void t(CharSequence text) {
        show(text);
    }

    public static void v(CharSequence text) {
        show(text);
    }

    public static void w(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    private static void show(CharSequence text) {
        if (k0.a() != null && text != null) {
            Toast.makeText(k0.a(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
