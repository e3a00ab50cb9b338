/*
 * Binds the fragment's tv_tip field to the view with id tv_tip in the given root view, and fails
 * if that view is missing or is not a TextView. unbind clears both the field and the stored
 * target, and a second call to unbind throws IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class InformationColumnFragment_ViewBinding implements Unbinder {
  private InformationColumnFragment target;

  @UiThread
  public InformationColumnFragment_ViewBinding(InformationColumnFragment target, View source) {
    this.target = target;

    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
  }
}
