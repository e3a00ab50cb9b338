/*
 * Declares the typed view references a list screen's binding exposes; the fields are final and set
 * once in the constructor, so code reaches the refresh layout, the list and the toolbar's own
 * binding without looking views up.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the list screen's included toolbar, its refresh layout and the list inside it.
 */
public abstract class FragmentBaseListNBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * The views arrive already resolved from the subclass, which casts them out of its binding array
   * and passes 1 as the local field count.
   */
  protected FragmentBaseListNBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout,
      RecyclerView list,
      ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.list = list;
    this.toolbar = toolbar;
  }
}
