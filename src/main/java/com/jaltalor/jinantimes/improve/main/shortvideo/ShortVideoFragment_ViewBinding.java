/*
 * Binds ShortVideoFragment's pager, tab strip and no-network layout from the given view. Clicks on
 * one more view, looked up by a numeric id, are sent to target.onClick. unbind nulls the three
 * fields, detaches that listener and forgets the fragment; calling it twice throws.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

/**
 * Binds the views and click handlers of ShortVideoFragment.
 */
public class ShortVideoFragment_ViewBinding implements Unbinder {
  private ShortVideoFragment target;

  /**
   * Holds the clickable view only so unbind can clear its listener; the fragment keeps no field
   * for it.
   */
  private View view2131296590;

  @UiThread
  public ShortVideoFragment_ViewBinding(final ShortVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", SlidingTabLayout.class);
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    // Looked up without a cast, because only the click handler is bound to it; a missing id throws
    // with the method name in the message.
    view = Utils.findRequiredView(source, 2131296590, "method 'onClick'");
    view2131296590 = view;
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
    ShortVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.layout_tab = null;
    target.ll_no_network = null;

    view2131296590.setOnClickListener(null);
    view2131296590 = null;
  }
}
