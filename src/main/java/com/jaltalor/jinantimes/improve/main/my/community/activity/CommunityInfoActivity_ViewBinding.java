/*
 * Wires a CommunityInfoActivity to its pager, header image and texts, tab layout, scroll container
 * and click targets, and clears them in unbind(). Three views, tv_bottom, tv_click and
 * tv_title_right, forward clicks to the same onClick with the clicked view, so the activity must
 * branch on the view id. Lookups run once in the constructor. unbind() nulls the fields, detaches
 * the three listeners and may be called only once.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.main.my.community.widget.CommunityInfoScrollView;

/**
 * Binds the views and click handlers of CommunityInfoActivity.
 */
public class CommunityInfoActivity_ViewBinding implements Unbinder {
  private CommunityInfoActivity target;

  /**
   * Click views are stored here apart from the activity's fields, so unbind() can remove listeners
   * even from tv_title_right, which has no field.
   */
  private View viewTvTitleRight;

  private View viewTvClick;

  private View viewTvBottom;

  @UiThread
  public CommunityInfoActivity_ViewBinding(CommunityInfoActivity target) {
    // Binds against the decor view, which finds ids anywhere in the window, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityInfoActivity_ViewBinding(final CommunityInfoActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or bound to a different widget class, throws here with the
    // field name in the message, before the activity can use a null field.
    target.vp_community = Utils.findRequiredViewAsType(source, R.id.vp_community, "field 'vp_community'", ViewPager.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_activism = Utils.findRequiredViewAsType(source, R.id.tv_activism, "field 'tv_activism'", TextView.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
    // The message names both the field and the method because this one view serves as both.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tv_bottom' and method 'onClick'");
    target.tv_bottom = Utils.castView(view, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    viewTvBottom = view;
    // Debouncing drops a repeated click until the main thread has handled the first, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_nature = Utils.findRequiredViewAsType(source, R.id.tv_nature, "field 'tv_nature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click, "field 'tv_click' and method 'onClick'");
    target.tv_click = Utils.castView(view, R.id.tv_click, "field 'tv_click'", TextView.class);
    viewTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    // Typed as CommunityInfoScrollView, so the view at sc_community must be of that class or the
    // cast check throws.
    target.sc_community = Utils.findRequiredViewAsType(source, R.id.sc_community, "field 'sc_community'", CommunityInfoScrollView.class);
    // Unlike in CommunityActivity, tv_break here is only a field and gets no click listener.
    target.tv_break = Utils.findRequiredViewAsType(source, R.id.tv_break, "field 'tv_break'", TextView.class);
    target.ll_scroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'll_scroll'", LinearLayout.class);
    // Listener only: the activity holds no field for tv_title_right.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    viewTvTitleRight = view;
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
    CommunityInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what lets the check above reject a second unbind().
    this.target = null;

    target.vp_community = null;
    target.iv_img = null;
    target.tv_info = null;
    target.tv_fans = null;
    target.tv_activism = null;
    target.tl_tab = null;
    target.tv_bottom = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_nature = null;
    target.tv_click = null;
    target.ll_top = null;
    target.sc_community = null;
    target.tv_break = null;
    target.ll_scroll = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
    viewTvClick.setOnClickListener(null);
    viewTvClick = null;
    viewTvBottom.setOnClickListener(null);
    viewTvBottom = null;
  }
}
