/*
 * Click listener for ImageShowActivity that hands each click, with itself and the clicked view, to
 * OmasStub.omasVoid, where the activity is reachable through the public field.
 */
package com.jaltalor.jinantimes.activity;

import android.view.View;

import com.omes.scorpion.OmasStub;

public final class ImageShowClickListener implements View.OnClickListener {
    public final ImageShowActivity activity;

    public ImageShowClickListener(ImageShowActivity imageShowActivity) {
        this.activity = imageShowActivity;
    }

    @Override
    public final void onClick(View view) {
        OmasStub.omasVoid(1, new Object[]{this, view});
    }
}
