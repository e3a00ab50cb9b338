/*
 * Reads device details: the telephony device id, the model name and the OS release string.
 */
package com.jaltalor.jinantimes.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 设备信息：IMEI、机型、系统版本
 */
public class Utils {

    /**
     * 需要READ_PHONE_STATE权限；无权限或系统不允许读取时返回空串
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service gives "", and so does a null id, as on devices without
            // telephony.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
