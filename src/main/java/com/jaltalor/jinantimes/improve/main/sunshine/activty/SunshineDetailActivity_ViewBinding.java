/*
 * Wires SunshineDetailActivity's header (portrait, name, expandable description, follow button),
 * tab layout, view pager and app bar. Taps on the follow and back buttons are routed to the
 * activity's click method. The one-argument constructor binds against the window's decor view, so
 * setContentView must have run first. unbind clears every field and both listeners, and it throws
 * if called twice.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.activty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.ExpandableTextView;
import com.jaltalor.jinantimes.improve.widget.JaltalorTextView;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

/**
 * Binds the views and click handlers of SunshineDetailActivity.
 */
public class SunshineDetailActivity_ViewBinding implements Unbinder {
  private SunshineDetailActivity target;

  /**
   * This and viewTvFollow are held only so that unbind can detach their listeners.
   */
  private View viewIvBack;

  private View viewTvFollow;

  @UiThread
  public SunshineDetailActivity_ViewBinding(SunshineDetailActivity target) {
    // The decor view is the window root, so every id in the content layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SunshineDetailActivity_ViewBinding(final SunshineDetailActivity target, View source) {
    this.target = target;

    View view;
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", JaltalorTextView.class);
    target.ex_description = Utils.findRequiredViewAsType(source, R.id.ex_description, "field 'ex_description'", ExpandableTextView.class);
    // tv_follow is both a field and a click target, so it is fetched once as a plain View and then
    // cast; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'click'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same click method with the tapped view, so click has to tell them
        // apart itself.
        target.click(p0);
      }
    });
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    // The back button has no field; it is found only to wire its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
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
    SunshineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_portrait = null;
    target.tv_name = null;
    target.ex_description = null;
    target.tv_follow = null;
    target.layout_tab = null;
    target.mViewPager = null;
    target.appBarLayout = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
  }
}
