/*
 * Binds RevelationActivity's tab strip, pager and cancel button from its view tree and routes
 * cancel clicks to target.click. unbind nulls the two fields, detaches the click listener and
 * drops the kept button reference. The one-argument constructor searches the window's decor view,
 * so the content view must already be set or the required lookups throw.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

/**
 * Binds the views and click handlers of RevelationActivity.
 */
public class RevelationActivity_ViewBinding implements Unbinder {
  private RevelationActivity target;

  /**
   * Kept so unbind can remove the listener, since the activity has no field for this button.
   */
  private View viewTvCancel;

  @UiThread
  public RevelationActivity_ViewBinding(RevelationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevelationActivity_ViewBinding(final RevelationActivity target, View source) {
    this.target = target;

    View view;
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    viewTvCancel = view;
    // DebouncingOnClickListener ignores repeat clicks that land before its posted re-enable runs,
    // so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RevelationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tab = null;
    target.mViewPager = null;

    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
