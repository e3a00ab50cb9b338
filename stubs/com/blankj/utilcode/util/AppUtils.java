// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): AppUtils under its
// real name, for the callers that name it so (d_2 is the same class under its minified name).
package com.blankj.utilcode.util;

public final class AppUtils {

    /** The app's version name, or "" when the package can't be read. */
    public static String getAppVersionName() {
        try {
            return k0.a().getPackageManager().getPackageInfo(k0.a().getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
