// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: ScreenUtils (b = getScreenHeight, c = getScreenWidth).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class d0 {

    public static int b() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int c() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
