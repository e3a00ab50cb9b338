/*
 * Stores the tip TextView of InformationListAdapter.TipViewHolder when the holder is created, and
 * unbind() releases it.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of InformationListAdapter.TipViewHolder.
 */
public class InformationListAdapter$TipViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.TipViewHolder target;

  @UiThread
  public InformationListAdapter$TipViewHolder_ViewBinding( InformationListAdapter.TipViewHolder target, View source) {
    this.target = target;

    // If the layout has no tv_tip, or that view is not a TextView, construction throws with a
    // message that names field 'tvTip'.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.TipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
  }
}
