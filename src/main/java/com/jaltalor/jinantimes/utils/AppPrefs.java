/*
 * Thin static wrapper over one private SharedPreferences file named by PREFS_NAME, reached through
 * the app Context from Utils.getApp(), so it can be called from anywhere once that is set up.
 * Every reader and writer reopens the same file, and the unsuffixed getters only forward to the
 * "2" versions. Writes go through apply(), which updates the in-memory values at once and saves to
 * disk in the background, so a read right after a put already sees the new value.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class AppPrefs {

    private static final String PREFS_NAME = "com.jaltalor.jinantimes";

    public static int getInt2(String key, int defaultValue) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    /**
     * The int default is widened to long, so getLong2(key, 5) returns 5L when the key is missing.
     */
    public static long getLong2(String key, int defaultValue) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static String getString2(String key, String defaultValue) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt2(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getString2(key, defaultValue);
    }

    public static void remove(String key) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }

    /**
     * Picks the typed put by the value's runtime class. A null value or any other type, such as a
     * Double 1.5 instead of a Float 1.5f, matches no branch and throws IllegalArgumentException.
     * Reading a key back with a different typed getter than the one it was stored with throws
     * ClassCastException.
     */
    public static void putValue(String key, Object value) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (value instanceof String) {
            sp.edit().putString(key, (String) value).apply();
        } else if (value instanceof Integer) {
            sp.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Long) {
            sp.edit().putLong(key, (Long) value).apply();
        } else if (value instanceof Float) {
            sp.edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) value).apply();
        } else {
            throw new IllegalArgumentException("SharedPreference不可保存当前类型");
        }
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(key, value).apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sp.edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }
}
