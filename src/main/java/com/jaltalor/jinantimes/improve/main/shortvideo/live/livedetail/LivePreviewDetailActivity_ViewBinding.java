/*
 * Connects LivePreviewDetailActivity's view fields to views found by id in a source view, and
 * routes clicks on tv_break and tv_subscribe to the activity's onClick through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the source, so it must
 * run after the content view is set. unbind reverses every step: it nulls the activity's fields,
 * detaches both click listeners and then refuses a second call.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail;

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

public class LivePreviewDetailActivity_ViewBinding implements Unbinder {
  private LivePreviewDetailActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's own fields are nulled.
   */
  private View tvBreakView;
  private View tvSubscribeView;

  @UiThread
  public LivePreviewDetailActivity_ViewBinding(LivePreviewDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePreviewDetailActivity_ViewBinding(final LivePreviewDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has another type, so the layout and the field types must agree.
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", SlidingTabLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_live_detail, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_break, "field 'tv_break' and method 'onClick'");
    target.tv_break = Utils.castView(view, R.id.tv_break, "field 'tv_break'", TextView.class);
    tvBreakView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled, then
    // forwards the view to onClick, whose switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.tv_cancel_live = Utils.findRequiredViewAsType(source, R.id.tv_cancel_live, "field 'tv_cancel_live'", TextView.class);
    target.tv_live_name = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tv_live_name'", TextView.class);
    target.tv_live_start_time = Utils.findRequiredViewAsType(source, R.id.tv_live_start_time, "field 'tv_live_start_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'tv_subscribe' and method 'onClick'");
    target.tv_subscribe = Utils.castView(view, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
    tvSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_host_head_img = Utils.findRequiredViewAsType(source, R.id.iv_host_head_img, "field 'iv_host_head_img'", ImageView.class);
    target.tv_host_name = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tv_host_name'", TextView.class);
    target.tv_sub_count = Utils.findRequiredViewAsType(source, R.id.tv_sub_count, "field 'tv_sub_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and then nulling target makes a second unbind throw instead of running again.
    LivePreviewDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_tab = null;
    target.iv_bg = null;
    target.mViewPager = null;
    target.tv_break = null;
    target.ll_top = null;
    target.tv_cancel_live = null;
    target.tv_live_name = null;
    target.tv_live_start_time = null;
    target.tv_subscribe = null;
    target.iv_host_head_img = null;
    target.tv_host_name = null;
    target.tv_sub_count = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // final target parameter.
    tvBreakView.setOnClickListener(null);
    tvBreakView = null;
    tvSubscribeView.setOnClickListener(null);
    tvSubscribeView = null;
  }
}
