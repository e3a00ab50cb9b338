/*
 * Thin pass-throughs to android.util.Log; each converts the message with String.valueOf, so a null
 * message is logged as the text null.
 */
package com.jaltalor.jinantimes.utils;

/**
 * 日志工具：android.util.Log 的简单封装
 */
public class Log {

    private static final String TAG = "jinantimes";

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    /**
     * Uses the fixed TAG when no tag is given.
     */
    public static void log(String msg) {
        android.util.Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
