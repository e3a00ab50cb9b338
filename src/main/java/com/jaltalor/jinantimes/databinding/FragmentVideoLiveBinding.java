package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding of the live video container layout; its child fragments are loaded in code, so it binds no view.
 */
public abstract class FragmentVideoLiveBinding extends ViewDataBinding {
  protected FragmentVideoLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
