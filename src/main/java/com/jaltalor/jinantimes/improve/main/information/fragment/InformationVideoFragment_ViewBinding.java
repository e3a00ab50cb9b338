/*
 * Binds the layout's tv_tip view into InformationVideoFragment when constructed and clears the
 * field on unbind. Unbinding works once: it drops the target reference, and a second call throws
 * IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class InformationVideoFragment_ViewBinding implements Unbinder {
    private InformationVideoFragment target;

    @UiThread
    public InformationVideoFragment_ViewBinding(InformationVideoFragment target, View source) {
        this.target = target;

        // Throws if the layout has no tv_tip view, naming the field in the message.
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InformationVideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tip = null;
    }
}
