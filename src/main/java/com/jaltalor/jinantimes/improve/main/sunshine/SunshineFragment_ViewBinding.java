/*
 * Wires SunshineFragment's tab layout, view pager and menu button from a given root view, and
 * undoes this in unbind. The constructor needs the fragment's view to exist already. unbind may
 * run only once, because it clears the target and a second call throws.
 */
package com.jaltalor.jinantimes.improve.main.sunshine;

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
 * Binds the views and click handlers of SunshineFragment.
 */
public class SunshineFragment_ViewBinding implements Unbinder {
  private SunshineFragment target;

  /**
   * Kept so that unbind can remove the menu view's click listener.
   */
  private View viewRlMenus;

  @UiThread
  public SunshineFragment_ViewBinding(final SunshineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the error
    // message names the field.
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_menus, "method 'onclick'");
    viewRlMenus = view;
    // The debouncing wrapper filters out rapid repeat taps before it calls onclick with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SunshineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at once instead of touching released
    // views.
    this.target = null;

    target.layout_tab = null;
    target.mViewPager = null;

    viewRlMenus.setOnClickListener(null);
    viewRlMenus = null;
  }
}
