package com.jaltalor.jinantimes.network;

import android.text.TextUtils;

import com.jaltalor.jinantimes.utils.AppPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields every request of the other version carries: the platform, the time and, when logged
 * in, the token (as app.network.CommonParamsInterceptor adds them to Retrofit's calls).
 */
public class CommonParams {

    /** Adds the common fields to params (a new map when null) and returns it. */
    public static Map<String, String> addCommonParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("platform", "android");
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String token = AppPrefs.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return params;
    }
}
