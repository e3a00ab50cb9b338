/*
 * Holds the two handles of the emergency deploy screen, a recycler list and a nested toolbar
 * binding, each set once from constructor arguments the implementing subclass supplies.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FragmentEmergencyDeployBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ToolbarMineBinding toolbar;

    protected FragmentEmergencyDeployBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list, ToolbarMineBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
    }
}
