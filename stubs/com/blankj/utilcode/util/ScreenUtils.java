// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): ScreenUtils
// (getAppScreenWidth, getScreenHeight, getScreenWidth; no bars are taken off here).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ScreenUtils {

    public static int getAppScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
