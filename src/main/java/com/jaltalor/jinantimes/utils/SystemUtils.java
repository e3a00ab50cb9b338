/*
 * Checks whether a process with a given name appears in the running-process list.
 */
package com.jaltalor.jinantimes.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统相关工具
 */
public class SystemUtils {

    /**
     * 判断应用进程是否在运行
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing service or list falls through to false.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Compares process names exactly; packageName must not be null when the list has
                // entries.
                if (packageName.equals(info.processName)) return true;
            }
        }
        return false;
    }
}
