/*
 * Looks up the views of ActivismDetailActivity once, stores them into the activity's fields, and
 * sends taps on tv_right and tv_break to the activity's single onClick, which must tell the two
 * apart by the tapped view. Both tapped views are also kept here so that unbind() can detach their
 * listeners; unbind() then empties the activity's fields and can run only once.
 */
package com.jaltalor.jinantimes.improve.detail.activism;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

/**
 * Binds the views and click handlers of ActivismDetailActivity.
 */
public class ActivismDetailActivity_ViewBinding implements Unbinder {
  private ActivismDetailActivity target;

  private View viewTvBreak;

  private View viewTvRight;

  @UiThread
  public ActivismDetailActivity_ViewBinding(ActivismDetailActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set;
    // otherwise each required lookup throws an IllegalStateException that names the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivismDetailActivity_ViewBinding(final ActivismDetailActivity target, View source) {
    this.target = target;

    View view;
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_break, "method 'onClick'");
    // tv_break is bound only for its click and has no activity field, so this saved reference is
    // the only way unbind() can reach it.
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
    ActivismDetailActivity target = this.target;
    // A second unbind() throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tab = null;
    target.mViewPager = null;
    target.tv_right = null;
    target.ll_no_network = null;

    viewTvBreak.setOnClickListener(null);
    viewTvBreak = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
