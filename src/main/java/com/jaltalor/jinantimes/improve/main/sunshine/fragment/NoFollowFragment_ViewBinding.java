/*
 * Binds NoFollowFragment's menu list, search field and result container from the inflated view by
 * id. It fails, naming the field, if a view is missing or has the wrong type. unbind clears those
 * fields and the stored target.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class NoFollowFragment_ViewBinding implements Unbinder {
    private NoFollowFragment target;

    @UiThread
    public NoFollowFragment_ViewBinding(NoFollowFragment target, View source) {
        this.target = target;

        target.menu_recyclerView = Utils.findRequiredViewAsType(source, R.id.menu_recyclerView, "field 'menu_recyclerView'", RecyclerView.class);
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        target.fl_search_result = Utils.findRequiredViewAsType(source, R.id.fl_search_result, "field 'fl_search_result'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoFollowFragment target = this.target;
        // Because the first call clears target, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menu_recyclerView = null;
        target.search_et = null;
        target.fl_search_result = null;
    }
}
