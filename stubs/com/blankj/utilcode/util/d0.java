// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: ScreenUtils (a = getAppScreenWidth, b = getScreenHeight, c = getScreenWidth; no bars are taken off here).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class d0 {

    public static int a() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int b() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int c() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
