/*
 * Stores the application context in a static field during onCreate and routes every get and set
 * through one private preferences file, so the static accessors work only after onCreate has run.
 * Writes use apply(), which updates the in-memory values at once and saves to disk in the
 * background, so a read right after set() already sees the new value.
 */
package com.jaltalor.jinantimes.app.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用基类：保存应用 Context，并提供全局偏好设置的静态读写。
 */
public class BaseApplication extends Application {

    private static final String PREF_NAME = "jinantimes_pref";
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context context() {
        return sContext;
    }

    /**
     * Looked up on each call rather than cached; the system returns the same SharedPreferences
     * object for the same name.
     */
    private static SharedPreferences preferences() {
        return sContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void set(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void set(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void set(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void set(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void set(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }

    public static String get(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static long get(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public static float get(String key, float defValue) {
        return preferences().getFloat(key, defValue);
    }
}
