// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push). This build has no push
// channel: registration and every tag/alias call report failure through the callback, and no
// device id is ever issued.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
    private static final String NO_CHANNEL = "NO_PUSH_CHANNEL";
    private static final String MESSAGE = "push service is not available in this build";

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            callback.onFailed(NO_CHANNEL, MESSAGE);
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        @Override
        public void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
            callback.onFailed(NO_CHANNEL, MESSAGE);
        }

        @Override
        public void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
            callback.onFailed(NO_CHANNEL, MESSAGE);
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            callback.onFailed(NO_CHANNEL, MESSAGE);
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            callback.onFailed(NO_CHANNEL, MESSAGE);
        }
    };

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
