/*
 * Declares typed references to the interaction home's tab bar, post button and pager. An
 * implementing binding casts them from its scanned views and passes them in this order.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import com.jaltalor.jinantimes.views.SlidingTabLayout;

/**
 * Holds the interaction home's tabs, the post button and the pager.
 */
public abstract class FragmentInteractionPagerBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ImageView post;

  @NonNull
  public final ViewPager pager;

  protected FragmentInteractionPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout,
      ImageView post,
      ViewPager pager) {
    // Each field is final and set once here; the constructor is protected, so instances come from
    // a subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.post = post;
    this.pager = pager;
  }
}
