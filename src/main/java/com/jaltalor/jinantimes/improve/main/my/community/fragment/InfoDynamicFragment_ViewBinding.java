/*
 * Ties InfoDynamicFragment's ll_no_data field to the view with that id under the given root,
 * failing if it is absent, and clears the field on unbind.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class InfoDynamicFragment_ViewBinding implements Unbinder {
  private InfoDynamicFragment target;

  @UiThread
  public InfoDynamicFragment_ViewBinding(InfoDynamicFragment target, View source) {
    this.target = target;

    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDynamicFragment target = this.target;
    // unbind may run once. Nulling target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_data = null;
  }
}
