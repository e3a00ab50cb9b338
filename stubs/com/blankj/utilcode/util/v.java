// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: PathUtils (b = getInternalAppCachePath).
package com.blankj.utilcode.util;

public final class v {

    public static String b() {
        return k0.a().getCacheDir().getAbsolutePath();
    }
}
