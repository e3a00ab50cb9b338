/*
 * Holds one process-wide SharedPreferences file behind a lazily created instance.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 指定名字的SharedPreferences单例
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil sInstance;
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context, String name) {
        // The application context is used so the instance never holds on to an activity.
        mPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context, String name) {
        // Only the first call's name is used; later calls get the same file whatever name they
        // pass.
        if (sInstance == null) {
            sInstance = new SharedPreferencesUtil(context, name);
        }
        return sInstance;
    }
}
