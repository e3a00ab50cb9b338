/*
 * Runnable tied to a SplashActivity whose run() forwards only itself to OmasStub.omasVoid, so the
 * activity is reached through the stored field.
 */
package com.jaltalor.jinantimes.activity;

import com.omes.scorpion.OmasStub;

public final class SplashRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        OmasStub.omasVoid(125, new Object[]{this});
    }
}
