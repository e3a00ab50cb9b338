/*
 * Reads one application meta-data value from the manifest by its key and returns it as text.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读取清单中 application 的 meta-data（如渠道号 UMENG_CHANNEL）
 */
public class ChannelUtil {

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Non-string values are turned into text with String.valueOf, so an integer 123
            // becomes "123". A missing key, absent metaData or an unknown package gives an empty
            // string, never null.
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
