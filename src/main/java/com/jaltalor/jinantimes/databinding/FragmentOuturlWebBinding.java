package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Binding of the outside web page layout; the activities that show it set up their views in code, so it binds no view.
 */
public abstract class FragmentOuturlWebBinding extends ViewDataBinding {
  protected FragmentOuturlWebBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
