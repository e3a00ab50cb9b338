// Stand-in for the Aliyun push channel (not an SDK class): what the push servers would send to this
// device. A push reaches the device when its target is the device id that register made, or one of
// the aliases or tags bound to it, and goes, as the SDK's does, as a broadcast to the receiver that
// the app's manifest registers for MessageReceiver.ACTION_RECEIVE.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.Gson;

import java.util.Map;

public final class PushChannel {

    private PushChannel() {
    }

    /** Pushes a notification; returns whether it reached this device. */
    public static boolean notification(Context context, String target, String title, String summary, Map<String, String> extraMap) {
        return send(context, target, MessageReceiver.NOTIFICATION, title, summary, new Gson().toJson(extraMap));
    }

    /** Pushes a message; returns whether it reached this device. */
    public static boolean message(Context context, String target, String title, String content) {
        return send(context, target, MessageReceiver.MESSAGE, title, content, null);
    }

    private static boolean send(Context context, String target, String type, String title, String summary, String extras) {
        if (!PushServiceFactory.reaches(target)) return false;
        Intent intent = new Intent(MessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(MessageReceiver.TYPE, type);
        intent.putExtra(MessageReceiver.TITLE, title);
        intent.putExtra(MessageReceiver.SUMMARY, summary);
        intent.putExtra(MessageReceiver.EXTRA_MAP, extras);
        context.sendBroadcast(intent);
        return true;
    }
}
