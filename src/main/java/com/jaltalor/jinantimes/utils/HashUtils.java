package com.jaltalor.jinantimes.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.Locale;

/**
 * Where downloaded files are saved, and how sizes are shown.
 */
public class HashUtils {

    /** The app's download folder, made when missing. */
    public static String getSaveDirPath() {
        File dir = Utils.getApp().getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(Utils.getApp().getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir.getPath();
    }

    /** A byte count as B, KB, MB or GB with two decimals. */
    public static String formatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit == 0 ? String.format(Locale.US, "%.0f%s", size, units[0])
                : String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
