/*
 * Abstract base for the notice screen binding: holds the included toolbar binding, the ViewPager
 * and the SlidingTabLayout as public final fields. The constructor passes the component, root and
 * local field count to ViewDataBinding and then stores each view once.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltalor.jinantimes.views.SlidingTabLayout;

public abstract class FragmentNoticeBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  protected FragmentNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBinding toolbar, ViewPager pager, SlidingTabLayout slidingTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.pager = pager;
    this.slidingTabs = slidingTabs;
  }
}
