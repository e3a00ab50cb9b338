/*
 * Declares typed references to the list and to the included toolbar's own binding, which the
 * implementing class casts from its scanned view array.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the account list screen's included toolbar and its list.
 */
public abstract class FragmentHornAllLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ToolbarBinding toolbar;

  protected FragmentHornAllLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list,
      ToolbarBinding toolbar) {
    // The toolbar argument is a binding object, so screen code reaches the toolbar's widgets
    // through it.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.toolbar = toolbar;
  }
}
