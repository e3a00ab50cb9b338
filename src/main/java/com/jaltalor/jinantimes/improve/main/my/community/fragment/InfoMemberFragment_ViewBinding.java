/*
 * ButterKnife binding that finds the no-data layout in the fragment's view and assigns it to
 * ll_no_data, failing at once if the view is missing.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class InfoMemberFragment_ViewBinding implements Unbinder {
  private InfoMemberFragment target;

  @UiThread
  public InfoMemberFragment_ViewBinding(InfoMemberFragment target, View source) {
    this.target = target;

    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoMemberFragment target = this.target;
    // Clearing target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_data = null;
  }
}
