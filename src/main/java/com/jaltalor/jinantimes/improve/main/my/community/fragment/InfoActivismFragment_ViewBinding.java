/*
 * Binds InfoActivismFragment's empty-state layout ll_no_data from the source view and nulls it
 * again on unbind. The lookup fails if the layout has no view with that id of type LinearLayout.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class InfoActivismFragment_ViewBinding implements Unbinder {
  private InfoActivismFragment target;

  @UiThread
  public InfoActivismFragment_ViewBinding(InfoActivismFragment target, View source) {
    this.target = target;

    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivismFragment target = this.target;
    // Calling unbind twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_data = null;
  }
}
