/*
 * Abstract base that holds the tab strip, search button and pager as public final fields, each
 * cast and passed in by the generated subclass. Nothing here links the tabs to the pager.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import com.jaltalor.jinantimes.views.SlidingTabLayout;

/**
 * Holds the video home's tabs, its search button and the pager.
 */
public abstract class FragmentVideoMainPagerBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentVideoMainPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout,
      ImageView searchButton,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.searchButton = searchButton;
    this.viewPager = viewPager;
  }
}
