/*
 * Binds an InvitationCodeListFragment's no_data_layout field by looking up that LinearLayout in
 * the given source view at construction, and nulls the field again on unbind. Only the first
 * unbind call works, because it clears the held target.
 */
package com.jaltalor.jinantimes.improve.main.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class InvitationCodeListFragment_ViewBinding implements Unbinder {
  private InvitationCodeListFragment target;

  @UiThread
  public InvitationCodeListFragment_ViewBinding(InvitationCodeListFragment target,
      View source) {
    this.target = target;

    target.no_data_layout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'no_data_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeListFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data_layout = null;
  }
}
