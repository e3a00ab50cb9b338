/*
 * Abstract base for the more-menu binding: stores the message RecyclerView and the included normal
 * toolbar binding once, after ViewDataBinding receives the component, root and local field count.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FragmentMoreMenuBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ToolbarNormalBinding toolbar;

  protected FragmentMoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView messageList, ToolbarNormalBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageList = messageList;
    this.toolbar = toolbar;
  }
}
