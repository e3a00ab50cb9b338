/*
 * Fills the top title row holder's tv_edit field with the view found by R.id.tv_edit, throwing if
 * the inflated layout lacks it. unbind nulls target before clearing the field, so a later unbind
 * call throws instead of running a second time.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class ChannelAdapter$ViewChannelTitleTopHolder_ViewBinding implements Unbinder {
  private ChannelAdapter.ViewChannelTitleTopHolder target;

  @UiThread
  public ChannelAdapter$ViewChannelTitleTopHolder_ViewBinding(
      ChannelAdapter.ViewChannelTitleTopHolder target, View source) {
    this.target = target;

    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelAdapter.ViewChannelTitleTopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_edit = null;
  }
}
