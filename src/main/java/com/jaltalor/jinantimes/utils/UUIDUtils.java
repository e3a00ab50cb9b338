/*
 * Gives each installation one random identifier, created on first use and kept in private
 * SharedPreferences.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备唯一标识：首次生成UUID并保存，之后一直使用同一个
 */
public class UUIDUtils {

    private static final String PREFS = "device_uuid";
    private static final String KEY = "uuid";

    /**
     * Synchronized so two threads calling at once cannot each create and store a different id.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background; the value is already in memory, so later calls in
            // this process see it at once.
            sp.edit().putString(KEY, uuid).apply();
        }
        return uuid;
    }
}
