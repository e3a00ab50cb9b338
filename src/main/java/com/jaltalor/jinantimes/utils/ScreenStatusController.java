/*
 * Forwards screen-on and screen-off broadcasts to one listener. A receiver is registered with the
 * given context in startListen and removed in stopListen. The listener can be set or changed at
 * any time, because the receiver reads the listener field each time a broadcast arrives.
 */
package com.jaltalor.jinantimes.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 监听亮屏/锁屏广播
 */
public class ScreenStatusController {

    private final Context mContext;
    private ScreenStatusListener mListener;
    private boolean registered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no listener is set are dropped.
            if (mListener == null) return;
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                mListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mListener.onScreenOff();
            }
        }
    };

    public interface ScreenStatusListener {
        void onScreenOn();

        void onScreenOff();
    }

    public ScreenStatusController(Context context) {
        mContext = context;
    }

    public void setScreenStatusListener(ScreenStatusListener listener) {
        mListener = listener;
    }

    public void startListen() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mReceiver, filter);
        // The flag lets stopListen run before startListen, or twice, without unregistering a
        // receiver that is not registered, which would throw.
        registered = true;
    }

    public void stopListen() {
        if (registered) {
            mContext.unregisterReceiver(mReceiver);
            registered = false;
        }
    }
}
