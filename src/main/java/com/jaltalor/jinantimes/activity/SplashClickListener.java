/*
 * Click listener for SplashActivity that forwards each click, with itself and the clicked view, to
 * OmasStub.omasVoid, keeping the activity in a public field.
 */
package com.jaltalor.jinantimes.activity;

import android.view.View;

import com.omes.scorpion.OmasStub;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        OmasStub.omasVoid(95, new Object[]{this, view});
    }
}
