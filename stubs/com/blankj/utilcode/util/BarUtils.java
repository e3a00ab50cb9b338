// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): BarUtils
// (getStatusBarHeight).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class BarUtils {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
