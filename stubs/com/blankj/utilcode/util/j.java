// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: DeviceUtils (a = getAndroidID, b = getManufacturer, c = getModel,
// d = getSDKVersionName).
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

public final class j {

    public static String a() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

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
