/*
 * Declares typed references to the accounts home's tabs, apply button and pager, which the
 * implementing binding casts from slots 1 to 3 of its scanned views.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.jaltalor.jinantimes.views.SlidingTabLayout;

/**
 * Holds the accounts home's tabs, its pager and the apply button.
 */
public abstract class FragmentHornMainBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final ViewPager pager;

  protected FragmentHornMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout,
      TextView applyButton,
      ViewPager pager) {
    // Each field is assigned once; all three are final, so replacing a view later needs a new
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.applyButton = applyButton;
    this.pager = pager;
  }
}
