// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: KeyboardUtils (d = hideSoftInput, g = isSoftInputVisible, h/i = toggleSoftInput).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class q_2 {

    public static void d(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean g(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        return decor.getRootView().getHeight() - r.bottom > decor.getRootView().getHeight() / 4;
    }

    public static void h() {
        imm().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void i() {
        h();
    }

    private static InputMethodManager imm() {
        return (InputMethodManager) k0.a().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
