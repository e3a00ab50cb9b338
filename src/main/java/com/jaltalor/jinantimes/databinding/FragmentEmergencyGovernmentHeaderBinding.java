/*
 * Exposes two handles of the emergency government header layout, a recycler list and a linear
 * container, assigned once in the constructor from arguments a subclass passes by position.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class FragmentEmergencyGovernmentHeaderBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout container;

    protected FragmentEmergencyGovernmentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list, TextView titleText, ImageView iconImage, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.container = container;
    }
}
