/*
 * Fills LBSViewHolder's rlAddress with the RelativeLayout rl_address and tvLocationAddress with
 * the TextView tv_location_address, both found under the source view. unbind() nulls both fields.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of InformationListAdapter.LBSViewHolder.
 */
public class InformationListAdapter$LBSViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.LBSViewHolder target;

  @UiThread
  public InformationListAdapter$LBSViewHolder_ViewBinding( InformationListAdapter.LBSViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or has a different view type.
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.tvLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvLocationAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.LBSViewHolder target = this.target;
    // target was nulled by the first unbind, so calling again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAddress = null;
    target.tvLocationAddress = null;
  }
}
