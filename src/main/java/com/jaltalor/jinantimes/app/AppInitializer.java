package com.jaltalor.jinantimes.app;

import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.PushManager;
import com.jaltalor.jinantimes.utils.AppPrefs;

/**
 * Starts the third-party SDKs of the other version, only once the user has accepted the privacy
 * terms: statistics, map, speech and, unless the user turned it off, push.
 */
public class AppInitializer {

    public static void initSdk(Context context) {
        Context app = context.getApplicationContext();
        StatService.setAuthorizedState(app, true);
        SDKInitializer.initialize(app);
        SpeechUtility.createUtility(app, "appid=YOUR_IFLYTEK_APPID");
        if (AppPrefs.getBoolean("is_push_open", true)) {
            PushManager.getInstance().initialize(app);
        }
    }
}
