// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push). register makes a device id
// of its own (kept in the app's preferences, so it lasts as an install does) and succeeds; aliases
// and tags are kept for the device. Pushes come in through PushChannel.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The device id is made on the device and register always succeeds here, whereas the SDK gets its
 * id from the push servers, so its register can fail.
 */
public class PushServiceFactory {
    private static final String NOT_REGISTERED = "NOT_REGISTERED";

    private static String deviceId;
    private static final Set<String> aliases = new HashSet<>();
    private static final Set<String> tags = new HashSet<>();

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            SharedPreferences prefs = context.getSharedPreferences("alicloud_push", Context.MODE_PRIVATE);
            String id = prefs.getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", id).apply();
            }
            synchronized (PushServiceFactory.class) {
                if (!id.equals(deviceId)) {
                    aliases.clear();
                    tags.clear();
                }
                deviceId = id;
            }
            callback.onSuccess(id);
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void bindTag(int target, String[] tagList, String alias, CommonCallback callback) {
            // The target and alias arguments are ignored here, so tags always go to the device
            // itself; the SDK uses target to choose what the tags are bound to.
            change(tags, tagList, true, callback);
        }

        @Override
        public void unbindTag(int target, String[] tagList, String alias, CommonCallback callback) {
            change(tags, tagList, false, callback);
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            change(aliases, new String[]{alias}, true, callback);
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            change(aliases, new String[]{alias}, false, callback);
        }
    };

    private static void change(Set<String> set, String[] values, boolean add, CommonCallback callback) {
        synchronized (PushServiceFactory.class) {
            if (deviceId == null) {
                callback.onFailed(NOT_REGISTERED, "device is not registered");
                return;
            }
            if (add) set.addAll(Arrays.asList(values));
            else set.removeAll(Arrays.asList(values));
        }
        callback.onSuccess("");
    }

    /** Whether a push to target reaches this device: its device id, one of its aliases or tags. */
    public static synchronized boolean reaches(String target) {
        return deviceId != null && (deviceId.equals(target) || aliases.contains(target) || tags.contains(target));
    }

    /**
     * Does nothing here; the SDK's init sets up the push service before it is used, but this
     * stub's service works without it.
     */
    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
