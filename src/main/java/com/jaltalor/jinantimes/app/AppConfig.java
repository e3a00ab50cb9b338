/*
 * Resolves named folders for images, voice recordings and install packages, preferring the app's
 * external files area and falling back to internal storage when that is unavailable; each call
 * creates the folder if it is missing.
 */
package com.jaltalor.jinantimes.app;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录：图片、录音、安装包，返回的路径以 "/" 结尾。
 */
public class AppConfig {

    private static String dir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing slash lets callers append a file name directly.
        return dir.getAbsolutePath() + "/";
    }

    public static String getImgFile(Context context) {
        return dir(context, "img");
    }

    public static String getVoiceFile(Context context) {
        return dir(context, "voice");
    }

    public static String getApkFile(Context context) {
        return dir(context, "apk");
    }
}
