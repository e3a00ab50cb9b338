package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding of the news home's container layout; its child fragments are loaded in code, so it binds no view.
 */
public abstract class FragmentFirstPageMainBinding extends ViewDataBinding {
  protected FragmentFirstPageMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
