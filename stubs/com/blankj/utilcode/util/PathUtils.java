// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): PathUtils
// (getInternalAppCachePath).
package com.blankj.utilcode.util;

public final class PathUtils {

    public static String getInternalAppCachePath() {
        return Utils.getApp().getCacheDir().getAbsolutePath();
    }
}
