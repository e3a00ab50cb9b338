/*
 * Caches LiveHolder's two images and four text views from the inflated live row, so binds write to
 * them directly. unbind nulls all six and drops the holder. Because target also marks whether the
 * binding is live, unbinding twice throws instead of silently succeeding.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of LiveHolder once; unbind() clears them.
 */
public class LiveListAdapter$LiveHolder_ViewBinding implements Unbinder {
  private LiveListAdapter.LiveHolder target;

  @UiThread
  public LiveListAdapter$LiveHolder_ViewBinding(LiveListAdapter.LiveHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here with the field name, so a layout
    // change surfaces as soon as the holder is created.
    target.iv_live_img = Utils.findRequiredViewAsType(source, R.id.iv_live_img, "field 'iv_live_img'", ImageView.class);
    target.iv_host_head_img = Utils.findRequiredViewAsType(source, R.id.iv_host_head_img, "field 'iv_host_head_img'", ImageView.class);
    target.tv_host_name = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tv_host_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListAdapter.LiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields below be cleared after the binding itself has let go of the
    // holder.
    this.target = null;

    target.iv_live_img = null;
    target.iv_host_head_img = null;
    target.tv_host_name = null;
    target.tv_title = null;
    target.tv_num = null;
    target.tv_status = null;
  }
}
