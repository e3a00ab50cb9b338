/*
 * Declares typed references to the tab strip, the two image buttons and the pager, which the
 * implementing binding fills from its scanned views.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import com.jaltalor.jinantimes.views.SlidingTabLayout;

/**
 * Holds the news home's channel tabs, the channel manage and post buttons and the channel pager.
 */
public abstract class FragmentFirstPageBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout slidingBar;

  @NonNull
  public final ImageView manage;

  @NonNull
  public final ImageView post;

  @NonNull
  public final ViewPager pager;

  protected FragmentFirstPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout slidingBar,
      ImageView manage,
      ImageView post,
      ViewPager pager) {
    // Field order matches the subclass's casts of slots 1 to 4; no child binding is held, so there
    // is nothing to forward.
    super(_bindingComponent, _root, _localFieldCount);
    this.slidingBar = slidingBar;
    this.manage = manage;
    this.post = post;
    this.pager = pager;
  }
}
