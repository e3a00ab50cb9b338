/*
 * Ties InfoDynamicManager's five view fields to views by id, failing if any is absent. Clicks on
 * tv_my and tv_all are routed to target.onClick through debouncing listeners. unbind clears the
 * fields and detaches both listeners.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class InfoDynamicManager_ViewBinding implements Unbinder {
  private InfoDynamicManager target;

  /**
   * Kept so unbind can remove the tv_my listener.
   */
  private View view2131297078;

  /**
   * Kept so unbind can remove the tv_all listener.
   */
  private View view2131296978;

  @UiThread
  public InfoDynamicManager_ViewBinding(final InfoDynamicManager target, View source) {
    this.target = target;

    View view;
    target.layout_list_container = Utils.findRequiredViewAsType(source, R.id.layout_list_container, "field 'layout_list_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my, "field 'tv_my' and method 'onClick'");
    target.tv_my = Utils.castView(view, R.id.tv_my, "field 'tv_my'", TextView.class);
    view2131297078 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // Both tabs share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131296978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.fl_dynamic_fragment = Utils.findRequiredViewAsType(source, R.id.fl_dynamic_fragment, "field 'fl_dynamic_fragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDynamicManager target = this.target;
    // unbind may run once. Nulling target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_list_container = null;
    target.tv_my = null;
    target.tv_all = null;
    target.ll_head = null;
    target.fl_dynamic_fragment = null;

    // Removing the listeners drops the anonymous classes' references to the manager fragment.
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
  }
}
