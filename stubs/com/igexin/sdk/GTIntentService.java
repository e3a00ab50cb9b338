// Stand-in for the Getui push SDK (com.getui:gtsdk, Getui's own repository; not on Central): there is no
// push channel in this build, so this service receives nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public class GTIntentService extends Service {

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
