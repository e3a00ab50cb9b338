package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding of the local news container layout; its child fragment is loaded in code, so it binds no view.
 */
public abstract class FragmentLocalNewsMainBinding extends ViewDataBinding {
  protected FragmentLocalNewsMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
