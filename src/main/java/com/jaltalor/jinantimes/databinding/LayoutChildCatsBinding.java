/*
 * Gives callers the child category RecyclerView of its layout; the constructor stores it once, and
 * the field cannot be reassigned.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the child category header's list.
 */
public abstract class LayoutChildCatsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView childCatList;

  protected LayoutChildCatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView childCatList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childCatList = childCatList;
  }
}
