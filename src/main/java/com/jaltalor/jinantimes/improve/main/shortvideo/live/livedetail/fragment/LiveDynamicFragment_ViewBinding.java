/*
 * Binds the fragment's description TextView from its inflated layout and clears that reference on
 * unbind; after one unbind target is null, so a second call throws IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class LiveDynamicFragment_ViewBinding implements Unbinder {
    private LiveDynamicFragment target;

    @UiThread
    public LiveDynamicFragment_ViewBinding(LiveDynamicFragment target, View source) {
        this.target = target;

        // Throws with this field name in the message if the layout has no such id or the view is
        // not a TextView.
        target.tv_live_description = Utils.findRequiredViewAsType(source, R.id.tv_live_description, "field 'tv_live_description'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveDynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_live_description = null;
    }
}
