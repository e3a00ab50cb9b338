// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): AppUtils
// (getAppVersionName, getAppPackageName, getAppVersionCode, installApp, isAppRunning,
// register/unregisterAppStatusChangedListener).
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class AppUtils {

    /** The app's version name, or "" when the package can't be read. */
    public static String getAppVersionName() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static int getAppVersionCode() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** Opens the system installer on the file. */
    public static void installApp(java.io.File file) {
        if (file == null || !file.exists()) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        // Unlike the library, which uses a plain file URI below Android 7, this stub always goes
        // through FileProvider with the package name plus .fileprovider; without such a provider
        // declared, getUriForFile throws.
        android.net.Uri uri = android.support.v4.content.FileProvider.getUriForFile(Utils.getApp(),
                Utils.getApp().getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getApp().startActivity(intent);
    }

    public static boolean isAppRunning(String packageName) {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // Matches process names exactly, unlike the library, which checks running tasks and
        // services.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void registerAppStatusChangedListener(Utils.OnAppStatusChangedListener listener) {
        synchronized (Utils.LISTENERS) {
            Utils.LISTENERS.add(listener);
        }
    }

    public static void unregisterAppStatusChangedListener(Utils.OnAppStatusChangedListener listener) {
        synchronized (Utils.LISTENERS) {
            Utils.LISTENERS.remove(listener);
        }
    }
}
