/*
 * Click listener for ShopActivity that also carries a FragmentOuturlWebBinding; onClick forwards
 * itself and the view to OmasStub.omasVoid, so both the binding and the activity fields, fixed
 * once in the constructor, are reachable there.
 */
package com.jaltalor.jinantimes.activity;

import android.view.View;

import com.jaltalor.jinantimes.databinding.FragmentOuturlWebBinding;
import com.omes.scorpion.OmasStub;

public final class ShopWebClickListener implements View.OnClickListener {
    public final FragmentOuturlWebBinding binding;
    public final ShopActivity activity;

    public ShopWebClickListener(FragmentOuturlWebBinding fragmentOuturlWebBinding, ShopActivity shopActivity) {
        this.binding = fragmentOuturlWebBinding;
        this.activity = shopActivity;
    }

    @Override
    public final void onClick(View view) {
        OmasStub.omasVoid(96, new Object[]{this, view});
    }
}
