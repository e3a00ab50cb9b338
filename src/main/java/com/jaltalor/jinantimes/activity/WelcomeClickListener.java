package com.jaltalor.jinantimes.activity;

import android.view.View;

import com.omes.scorpion.OmasStub;

/**
 * The handler gets this listener and the view, so the activity is reachable only through this
 * field.
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Delegates the click to OmasStub.omasVoid under index 136.
        OmasStub.omasVoid(136, new Object[]{this, view});
    }
}
