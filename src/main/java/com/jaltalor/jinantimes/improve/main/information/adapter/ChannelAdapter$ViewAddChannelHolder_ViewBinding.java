/*
 * Binds the add-channel row holder's item_tv field to the view with id R.id.item_tv and clears it
 * on unbind. The constructor throws if the layout lacks that view. unbind nulls target before
 * clearing the field, so it can run only once; a second call throws IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class ChannelAdapter$ViewAddChannelHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.ViewAddChannelHolder target;

  @UiThread
  public ChannelAdapter$ViewAddChannelHolder_ViewBinding(ChannelAdapter.ViewAddChannelHolder target,
      View source) {
    this.target = target;

    target.item_tv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'item_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAdapter.ViewAddChannelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_tv = null;
  }
}
