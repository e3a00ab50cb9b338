/*
 * Connects a CommunityActivity to its tab strip, pager, button bar, no-network panel and three
 * clickable views, and undoes all of it in unbind(). Each click view's listener calls the
 * activity's onClick with the clicked view, so the activity tells them apart by id. The clickable
 * views are also kept here so unbind() can detach their listeners, not just null the activity's
 * fields.
 */
package com.jaltalor.jinantimes.improve.main.my.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

/**
 * Binds the views and click handlers of CommunityActivity.
 */
public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  /**
   * Held even when the activity has no field for the view, as with tv_break, so its listener can
   * be removed later.
   */
  private View viewFab;

  private View viewTvBreak;

  private View viewTvBtn;

  @UiThread
  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Looked up as a plain View first so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    viewTvBtn = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_btn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'll_btn'", LinearLayout.class);
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    // tv_break gets only a listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_break, "method 'onClick'");
    viewTvBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields is what lets the check above reject any later
    // unbind().
    this.target = null;

    target.layout_tab = null;
    target.mViewPager = null;
    target.tv_btn = null;
    target.fab = null;
    target.ll_btn = null;
    target.ll_no_network = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through its views.
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewTvBreak.setOnClickListener(null);
    viewTvBreak = null;
    viewTvBtn.setOnClickListener(null);
    viewTvBtn = null;
  }
}
