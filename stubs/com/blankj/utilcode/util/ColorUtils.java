// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): ColorUtils
// (getColor).
package com.blankj.utilcode.util;

import android.support.v4.content.ContextCompat;

public final class ColorUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }
}
