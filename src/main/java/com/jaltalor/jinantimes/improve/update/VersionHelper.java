/*
 * Keeps the most recently checked online version as JSON in one private preferences file:
 * setVersion writes it with Gson and getVersion reads it back, so callers need not parse anything
 * themselves.
 */
package com.jaltalor.jinantimes.improve.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltalor.jinantimes.bean.Version;
import com.jaltalor.jinantimes.improve.app.AppOperator;

/**
 * 保存最近一次检查到的线上版本信息
 */
public class VersionHelper {
    private static final String PREF_NAME = "version_helper";
    private static final String KEY_VERSION = "version";
    private static VersionHelper instance;

    /**
     * Synchronized so two threads calling at once cannot each create a helper.
     */
    public static synchronized VersionHelper getInstance() {
        if (instance == null) {
            instance = new VersionHelper();
        }
        return instance;
    }

    /**
     * 返回保存的版本，没有时为null
     */
    public Version getVersion(Context context) {
        String json = getPreferences(context).getString(KEY_VERSION, null);
        if (json == null) {
            return null;
        }
        // Stored JSON that no longer matches Version gives null, the same as nothing saved.
        try {
            return AppOperator.createGson().fromJson(json, Version.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void setVersion(Context context, Version version) {
        getPreferences(context).edit().putString(KEY_VERSION, AppOperator.createGson().toJson(version)).apply();
    }

    private SharedPreferences getPreferences(Context context) {
        // Going through the application context means any context passed in reads the same file.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
