/*
 * Pairs a SplashActivity with a BaseResponse fixed at construction and forwards each click, with
 * itself and the view, to OmasStub.omasVoid; because both fields are final, a different response
 * needs a new listener instance.
 */
package com.jaltalor.jinantimes.activity;

import android.view.View;

import com.jaltalor.jinantimes.model.BaseResponse;
import com.omes.scorpion.OmasStub;

public final class SplashResponseClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final BaseResponse response;

    public SplashResponseClickListener(SplashActivity splashActivity, BaseResponse baseResponse) {
        this.activity = splashActivity;
        this.response = baseResponse;
    }

    @Override
    public final void onClick(View view) {
        OmasStub.omasVoid(102, new Object[]{this, view});
    }
}
