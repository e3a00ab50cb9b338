/*
 * Binds the fragment's swipe-to-load container and button text view from an inflated view into its
 * fields, and clears them again on unbind so the fragment keeps no view references after its view
 * is gone.
 */
package com.jaltalor.jinantimes.improve.detail.activism.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;

public class ActivismDetailFragment_ViewBinding implements Unbinder {
  private ActivismDetailFragment target;

  @UiThread
  public ActivismDetailFragment_ViewBinding(ActivismDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain both ids with these types.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivismDetailFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second call throws here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.tv_btn = null;
  }
}
