/*
 * Runnable tied to a MainActivity whose run() forwards only itself to OmasStub.omasVoid, so the
 * activity is reached through the stored field.
 */
package com.jaltalor.jinantimes.activity;

import com.omes.scorpion.OmasStub;

public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        OmasStub.omasVoid(23, new Object[]{this});
    }
}
