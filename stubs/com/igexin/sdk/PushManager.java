// Stand-in for the Getui push SDK (com.getui:gtsdk, Getui's own repository; not on Central): there is no
// push channel in this build, so starting push registers nothing and no client id or message arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private boolean on;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        on = true;
    }

    public void turnOffPush(Context context) {
        on = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return on;
    }
}
