// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: BarUtils (b = getStatusBarHeight).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class e_2 {

    public static int b() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
