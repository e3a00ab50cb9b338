/*
 * Holds the two handles of the emergency deploy header layout, an image and a recycler named
 * keyword, each set once from constructor arguments passed by the implementing subclass.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public abstract class FragmentEmergencyDeployHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final RecyclerView keyword;

    protected FragmentEmergencyDeployHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, RecyclerView keyword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.keyword = keyword;
    }
}
