/*
 * Declares typed references to the move-in screen's tabs and pager, plus the included toolbar's
 * binding, which the implementing class fills from its scanned views.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.jaltalor.jinantimes.views.SlidingTabLayout;

/**
 * Holds the move-in screen's included toolbar, its tabs and its pager.
 */
public abstract class FragmentHornMoveInMainBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ToolbarBinding toolbar;

  protected FragmentHornMoveInMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout,
      ViewPager pager,
      ToolbarBinding toolbar) {
    // The views come in the order of slots 1 and 2, and the toolbar binding from slot 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.toolbar = toolbar;
  }
}
