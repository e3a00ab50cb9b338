/*
 * Abstract base for the news child-pager binding: exposes the ViewPager and the SlidingTabLayout
 * as public final fields. Both are stored once, after ViewDataBinding receives the component, root
 * and local field count.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaltalor.jinantimes.views.SlidingTabLayout;

public abstract class FragmentNewsChildPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SlidingTabLayout slidingBar;

  protected FragmentNewsChildPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager pager, SlidingTabLayout slidingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.slidingBar = slidingBar;
  }
}
