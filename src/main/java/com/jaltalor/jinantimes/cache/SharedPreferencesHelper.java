/*
 * Stores objects and lists as JSON strings in one preferences file; single objects are keyed by
 * their runtime class name and lists by a caller-chosen key, so both kinds share one key space.
 */
package com.jaltalor.jinantimes.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.jaltalor.jinantimes.improve.app.AppOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 JSON 形式把对象（按类名）或列表（按键名）存进 SharedPreferences。
 */
public final class SharedPreferencesHelper {

    private static final String NAME = "json_cache";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static <T> void save(Context context, T object) {
        // The key comes from the runtime class, so an instance of a subclass is saved under the
        // subclass name and load with the parent class will not find it.
        preferences(context).edit().putString(object.getClass().getName(), AppOperator.createGson().toJson(object)).apply();
    }

    public static <T> T load(Context context, Class<T> clazz) {
        String json = preferences(context).getString(clazz.getName(), null);
        if (json == null) {
            return null;
        }
        try {
            // Malformed or incompatible JSON yields null, the same as a missing entry.
            return AppOperator.createGson().fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static void remove(Context context, Class<?> clazz) {
        preferences(context).edit().remove(clazz.getName()).apply();
    }

    public static <T> void setDataList(Context context, String key, List<T> list) {
        preferences(context).edit().putString(key, AppOperator.createGson().toJson(list)).apply();
    }

    /** 没有保存过或无法解析时返回空列表 */
    public static <T> List<T> getDataList(Context context, String key, Class<T> clazz) {
        String json = preferences(context).getString(key, null);
        List<T> list = null;
        try {
            // getParameterized builds the type List<clazz>, so Gson produces clazz elements; a
            // missing key passes null JSON, which Gson turns into null and hence an empty list.
            list = AppOperator.createGson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list != null ? list : new ArrayList<T>();
    }
}
