// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): DeviceUtils
// (getAndroidID, getManufacturer, getModel, getSDKVersionName).
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

public final class DeviceUtils {

    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Returns Build.MODEL as is, unlike utilcode, which strips its whitespace.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }
}
