/*
 * Looks up PreviewHolder's cover, title, host name, start time, count and subscribe button in the
 * inflated preview row, and stores each in the holder's package-private field. unbind nulls all
 * six and forgets the holder; a second unbind throws because target is already null.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of PreviewHolder once; unbind() clears them.
 */
public class LivePreviewAdapter$PreviewHolder_ViewBinding implements Unbinder {
  private LivePreviewAdapter.PreviewHolder target;

  @UiThread
  public LivePreviewAdapter$PreviewHolder_ViewBinding(LivePreviewAdapter.PreviewHolder target, View source) {
    this.target = target;

    // Lookups run in field order and stop at the first missing or mistyped view, whose field name
    // appears in the error.
    target.iv_live_img = Utils.findRequiredViewAsType(source, R.id.iv_live_img, "field 'iv_live_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_host_name = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tv_host_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The subscribe control must be a Button in the layout; any other widget class fails the type
    // check here.
    target.bt_subscribe = Utils.findRequiredViewAsType(source, R.id.bt_subscribe, "field 'bt_subscribe'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePreviewAdapter.PreviewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_live_img = null;
    target.tv_title = null;
    target.tv_host_name = null;
    target.tv_start_time = null;
    target.tv_num = null;
    target.bt_subscribe = null;
  }
}
