package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding of the provide-help layout; the screen that shows it uses the want-help layout's binding, so it binds no view.
 */
public abstract class FragmentEmergencyProvideHelpBinding extends ViewDataBinding {
  protected FragmentEmergencyProvideHelpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
