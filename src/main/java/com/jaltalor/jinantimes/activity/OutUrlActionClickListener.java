/*
 * Click listener for OutUrlActivity that forwards each click, with itself and the view, to
 * OmasStub.omasVoid under an integer code distinct from the one OutUrlClickListener passes.
 */
package com.jaltalor.jinantimes.activity;

import android.view.View;

import com.omes.scorpion.OmasStub;

public final class OutUrlActionClickListener implements View.OnClickListener {
    public final OutUrlActivity activity;

    public OutUrlActionClickListener(OutUrlActivity outUrlActivity) {
        this.activity = outUrlActivity;
    }

    @Override
    public final void onClick(View view) {
        OmasStub.omasVoid(63, new Object[]{this, view});
    }
}
