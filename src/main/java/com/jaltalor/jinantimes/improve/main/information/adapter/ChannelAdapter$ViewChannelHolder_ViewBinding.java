/*
 * Looks up the text and image views of a chosen-channel row by resource id and stores them in the
 * holder's item_tv and item_iv fields, throwing if either is missing from the layout. unbind nulls
 * both fields and the target, so it can run only once; a second call throws IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class ChannelAdapter$ViewChannelHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.ViewChannelHolder target;

  @UiThread
  public ChannelAdapter$ViewChannelHolder_ViewBinding(ChannelAdapter.ViewChannelHolder target,
      View source) {
    this.target = target;

    target.item_tv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'item_tv'", TextView.class);
    target.item_iv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'item_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAdapter.ViewChannelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv = null;
    target.item_iv = null;
  }
}
