// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): ConvertUtils
// (dp2px).
package com.blankj.utilcode.util;

public final class ConvertUtils {

    public static int dp2px(float dp) {
        return (int) (dp * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
