/*
 * Finds LaunchActivity's four views (the top container, the GIF view, the CustomVideoView and the
 * countdown text) under the window's decor view and stores them in the activity. unbind nulls them
 * and throws if called again. No click listeners are set here.
 */
package com.jaltalor.jinantimes.improve.launch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.CustomVideoView;
import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the views of LaunchActivity.
 */
public class LaunchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding( LaunchActivity target, View source) {
    this.target = target;

    // Each view is required and must have the stated type: GifImageView from pl.droidsonroids.gif
    // for the image, and the app's CustomVideoView for the video.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", GifImageView.class);
    target.vv_top = Utils.findRequiredViewAsType(source, R.id.vv_top, "field 'vv_top'", CustomVideoView.class);
    target.tv_count_down = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.iv_top = null;
    target.vv_top = null;
    target.tv_count_down = null;
  }
}
