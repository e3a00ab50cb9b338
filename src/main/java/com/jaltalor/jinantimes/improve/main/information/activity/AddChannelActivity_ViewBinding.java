/*
 * Finds AddChannelActivity's v_background view under the window's decor view and stores it in the
 * activity; unbind nulls it and throws if called twice.
 */
package com.jaltalor.jinantimes.improve.main.information.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of AddChannelActivity once; unbind() clears them.
 */
public class AddChannelActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private AddChannelActivity target;

  @UiThread
  public AddChannelActivity_ViewBinding(AddChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddChannelActivity_ViewBinding(AddChannelActivity target, View source) {
    this.target = target;

    // Looked up as a plain View, so only its presence is required.
    target.v_background = Utils.findRequiredViewAsType(source, R.id.v_background, "field 'v_background'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_background = null;
  }
}
