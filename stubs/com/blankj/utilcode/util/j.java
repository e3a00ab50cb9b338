// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: DeviceUtils (b = getManufacturer, c = getModel,
// d = getSDKVersionName).
package com.blankj.utilcode.util;

import android.os.Build;

public final class j {

    public static String b() {
        return Build.MANUFACTURER;
    }

    public static String c() {
        return Build.MODEL;
    }

    public static String d() {
        return Build.VERSION.RELEASE;
    }
}
