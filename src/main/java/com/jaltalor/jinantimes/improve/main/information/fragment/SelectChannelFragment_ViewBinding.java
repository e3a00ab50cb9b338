/*
 * Links SelectChannelFragment's rv_channel field to the RecyclerView with id rv_channel in the
 * given view, and clears it on unbind. Utils.findRequiredViewAsType throws if the view is missing
 * or of another type. A second unbind finds target null and throws IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class SelectChannelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SelectChannelFragment target;

  @UiThread
  public SelectChannelFragment_ViewBinding(SelectChannelFragment target, View source) {
    this.target = target;

    target.rv_channel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rv_channel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that any repeated unbind fails at the null check.
    this.target = null;

    target.rv_channel = null;
  }
}
