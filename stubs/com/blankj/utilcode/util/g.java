// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: ColorUtils (a = getColor).
package com.blankj.utilcode.util;

public final class g {

    public static int a(int colorRes) {
        return ColorUtils.getColor(colorRes);
    }
}
