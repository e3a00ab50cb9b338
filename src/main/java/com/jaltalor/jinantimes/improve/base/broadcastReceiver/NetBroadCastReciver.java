/*
 * Reports each connectivity broadcast as connected or not by reading the currently active network
 * rather than the intent's extras.
 */
package com.jaltalor.jinantimes.improve.base.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化广播(android.net.conn.CONNECTIVITY_CHANGE)：有网络时 onSuccess，无网络时 onFail。
 */
public abstract class NetBroadCastReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service, the network counts as absent.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as not connected.
        if (info != null && info.isConnected()) {
            onSuccess();
        } else {
            onFail();
        }
    }

    public abstract void onSuccess();

    public abstract void onFail();
}
