/*
 * Binds InfoCommunityApplyFragment's empty-state layout ll_no_data from the source view and clears
 * it on unbind. The lookup fails if the layout has no LinearLayout with that id.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class InfoCommunityApplyFragment_ViewBinding implements Unbinder {
  private InfoCommunityApplyFragment target;

  @UiThread
  public InfoCommunityApplyFragment_ViewBinding(InfoCommunityApplyFragment target, View source) {
    this.target = target;

    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoCommunityApplyFragment target = this.target;
    // A second unbind throws here, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_data = null;
  }
}
