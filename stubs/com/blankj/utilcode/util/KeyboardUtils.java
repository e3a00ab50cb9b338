// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): KeyboardUtils
// (hideSoftInput, isSoftInputVisible, toggleSoftInput).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        return decor.getRootView().getHeight() - r.bottom > decor.getRootView().getHeight() / 4;
    }

    public static void toggleSoftInput() {
        imm().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private static InputMethodManager imm() {
        return (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
