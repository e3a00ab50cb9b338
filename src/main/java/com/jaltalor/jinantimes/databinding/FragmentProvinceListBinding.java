package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding of the province list layout; no code reads its views.
 */
public abstract class FragmentProvinceListBinding extends ViewDataBinding {
  protected FragmentProvinceListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
