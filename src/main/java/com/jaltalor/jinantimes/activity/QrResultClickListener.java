/*
 * Click listener for QrResultActivity that forwards each click, with itself and the clicked view,
 * to OmasStub.omasVoid, where the stored activity stays reachable.
 */
package com.jaltalor.jinantimes.activity;

import android.view.View;

import com.omes.scorpion.OmasStub;

public final class QrResultClickListener implements View.OnClickListener {
    public final QrResultActivity activity;

    public QrResultClickListener(QrResultActivity qrResultActivity) {
        this.activity = qrResultActivity;
    }

    @Override
    public final void onClick(View view) {
        OmasStub.omasVoid(0, new Object[]{this, view});
    }
}
