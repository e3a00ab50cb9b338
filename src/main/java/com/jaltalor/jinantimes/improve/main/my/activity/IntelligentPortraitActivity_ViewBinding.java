/*
 * Connects IntelligentPortraitActivity's fields to the views in its layout and wires the GIF and
 * back views to getInfo and back. unbind reverses every assignment and removes both click
 * listeners, and it may run only once per binding.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.cloudView.TagCloudView;

import pl.droidsonroids.gif.GifImageView;

public class IntelligentPortraitActivity_ViewBinding implements Unbinder {
  private IntelligentPortraitActivity target;

  /**
   * Holds the two clickable views so unbind can remove their listeners later. The names are kept
   * as they stand.
   */
  private View view2131296508;

  private View view2131296327;

  @UiThread
  public IntelligentPortraitActivity_ViewBinding(IntelligentPortraitActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentPortraitActivity_ViewBinding(final IntelligentPortraitActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if its ID is missing from the
    // layout, so renaming a layout ID breaks binding at startup.
    target.mRl_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'mRl_container'", RelativeLayout.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTv_title'", TextView.class);
    target.mTv_status = Utils.findRequiredViewAsType(source, R.id.head_status, "field 'mTv_status'", TextView.class);
    target.mIv_back = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mIv_back'", ImageView.class);
    target.mIv_head = Utils.findRequiredViewAsType(source, R.id.intell_iv_head, "field 'mIv_head'", ImageView.class);
    target.tagCloudView = Utils.findRequiredViewAsType(source, R.id.intell_cloud_view, "field 'tagCloudView'", TagCloudView.class);
    target.view = Utils.findRequiredView(source, R.id.head_divder_line, "field 'view'");
    target.mTv_level = Utils.findRequiredViewAsType(source, R.id.intell_tv_level, "field 'mTv_level'", TextView.class);
    target.mTv_score = Utils.findRequiredViewAsType(source, R.id.intell_tv_score, "field 'mTv_score'", TextView.class);
    // One lookup serves both the gifImageView field and its click handler, which is why the
    // description mentions the field and the method.
    view = Utils.findRequiredView(source, R.id.intell_iv_gif, "field 'gifImageView' and method 'getInfo'");
    target.gifImageView = Utils.castView(view, R.id.intell_iv_gif, "field 'gifImageView'", GifImageView.class);
    view2131296508 = view;
    // The debouncing listener filters rapid repeat clicks, so getInfo's tap counter only sees
    // clicks that pass this filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getInfo();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.intell_progress, "field 'progressBar'", ProgressBar.class);
    // The back ID has a click handler but no field, so it is fetched as a plain View.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligentPortraitActivity target = this.target;
    // A second unbind finds target already null and throws, which is how double unbinding is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl_container = null;
    target.mTv_title = null;
    target.mTv_status = null;
    target.mIv_back = null;
    target.mIv_head = null;
    target.tagCloudView = null;
    target.view = null;
    target.mTv_level = null;
    target.mTv_score = null;
    target.gifImageView = null;
    target.progressBar = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous click handlers.
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
