/*
 * Binds SunshineNoActivity's tab layout and view pager and routes taps on one view to its click
 * method. It can bind from the window's decor view or from a given root. unbind clears both fields
 * and the listener, and a second call throws.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.activty;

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
 * Binds the views and click handlers of SunshineNoActivity.
 */
public class SunshineNoActivity_ViewBinding implements Unbinder {
  private SunshineNoActivity target;

  /**
   * The clicked view, found by a literal numeric id rather than an R constant; it is kept for
   * unbind.
   */
  private View view2131296492;

  @UiThread
  public SunshineNoActivity_ViewBinding(SunshineNoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SunshineNoActivity_ViewBinding(final SunshineNoActivity target, View source) {
    this.target = target;

    View view;
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // findRequiredView throws if no view with this id lies under source; the error message names
    // the method click.
    view = Utils.findRequiredView(source, 2131296492, "method 'click'");
    view2131296492 = view;
    // A debounced wrapper passes the tapped view on to target.click.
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
    SunshineNoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tab = null;
    target.mViewPager = null;

    // Detaching the listener drops its reference to the activity before the field is cleared.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
