/*
 * Fills MenuHolder's tv_name from the row view and clears it again in unbind. The lookup throws if
 * R.id.tv_name is missing or is not a TextView. A second unbind throws because the target is
 * already null.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of MenuHolder once; unbind() clears them.
 */
public class FollowMenuAdapter$MenuHolder_ViewBinding implements Unbinder {
  private FollowMenuAdapter.MenuHolder target;

  @UiThread
  public FollowMenuAdapter$MenuHolder_ViewBinding(FollowMenuAdapter.MenuHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowMenuAdapter.MenuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what lets a repeat call be detected.
    this.target = null;

    target.tv_name = null;
  }
}
