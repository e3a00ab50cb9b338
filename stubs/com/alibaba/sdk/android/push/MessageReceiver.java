// Stand-in for Aliyun EMAS push (com.aliyun.ams:alicloud-android-push): the base of the app's push
// receiver, registered in the manifest for RECEIVE. It turns the broadcast that PushChannel sends
// into the call for a notification or a message. The stand-in shows no notification of its own, so
// none is ever opened through it.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    static final String TYPE = "type", TITLE = "title", SUMMARY = "summary", EXTRA_MAP = "extraMap";
    static final String NOTIFICATION = "notification", MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(TITLE), summary = intent.getStringExtra(SUMMARY);
        String extras = intent.getStringExtra(EXTRA_MAP);
        if (NOTIFICATION.equals(intent.getStringExtra(TYPE))) {
            Map<String, String> map = new Gson().fromJson(extras, new TypeToken<Map<String, String>>() {
            }.getType());
            onNotification(context, title, summary, map);
        } else if (MESSAGE.equals(intent.getStringExtra(TYPE))) {
            onMessage(context, new CPushMessage(title, summary));
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);
}
