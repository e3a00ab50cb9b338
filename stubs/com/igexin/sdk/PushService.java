// Stand-in for the Getui push SDK (com.getui:gtsdk, Getui's own repository; not on Central): there is no
// push channel in this build, so this service does nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
