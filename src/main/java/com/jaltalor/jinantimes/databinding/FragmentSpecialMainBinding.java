package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Holds the special topics screen's included toolbar; its list fragment is loaded in code below it.
 */
public abstract class FragmentSpecialMainBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbar;

  protected FragmentSpecialMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
