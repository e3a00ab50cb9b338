/*
 * Click listener for QrActivity that forwards each click, with itself and the clicked view, to
 * OmasStub.omasVoid, keeping the activity in a public field.
 */
package com.jaltalor.jinantimes.activity;

import android.view.View;

import com.omes.scorpion.OmasStub;

public final class QrClickListener implements View.OnClickListener {
    public final QrActivity activity;

    public QrClickListener(QrActivity qrActivity) {
        this.activity = qrActivity;
    }

    @Override
    public final void onClick(View view) {
        OmasStub.omasVoid(135, new Object[]{this, view});
    }
}
