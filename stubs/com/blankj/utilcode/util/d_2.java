// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: AppUtils (a = getAppPackageName, i = isAppRunning, j/k = register/unregister an app status
// listener).
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class d_2 {

    public static String a() {
        return k0.a().getPackageName();
    }

    public static int b() {
        try {
            return k0.a().getPackageManager().getPackageInfo(k0.a().getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** Opens the system installer on the file. */
    public static void f(java.io.File file) {
        if (file == null || !file.exists()) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
        android.net.Uri uri = android.support.v4.content.FileProvider.getUriForFile(k0.a(),
                k0.a().getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        k0.a().startActivity(intent);
    }

    public static boolean i(String packageName) {
        ActivityManager am = (ActivityManager) k0.a().getSystemService(Context.ACTIVITY_SERVICE);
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

    public static void j(k0.c_2 listener) {
        synchronized (k0.LISTENERS) {
            k0.LISTENERS.add(listener);
        }
    }

    public static void k(k0.c_2 listener) {
        synchronized (k0.LISTENERS) {
            k0.LISTENERS.remove(listener);
        }
    }
}
