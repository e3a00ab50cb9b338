/*
 * Fills the status row's tv_no_data field from its item view; unbind() empties it and throws if
 * called a second time.
 */
package com.jaltalor.jinantimes.improve.detail.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of ErrorHolder once; unbind() clears them.
 */
public class DynamicDetailAdapter$ErrorHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdapter.ErrorHolder target;

  @UiThread
  public DynamicDetailAdapter$ErrorHolder_ViewBinding(DynamicDetailAdapter.ErrorHolder target, View source) {
    this.target = target;

    // Only the text view is bound here; bindError looks up the row's EmptyLayout by id on every
    // bind.
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdapter.ErrorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_data = null;
  }
}
