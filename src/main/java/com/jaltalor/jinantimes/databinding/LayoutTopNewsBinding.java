/*
 * Exposes the top news header's RecyclerView as a single public final field, set once from a
 * subclass's constructor argument.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the top news header's list.
 */
public abstract class LayoutTopNewsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView topNewsList;

  protected LayoutTopNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView topNewsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topNewsList = topNewsList;
  }
}
