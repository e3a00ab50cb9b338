/*
 * Sets ChannelColumnViewHolder's recyclerView field to the view with id recyclerView under source,
 * throwing if it is absent or not a RecyclerView. unbind() clears the field once.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of InformationListAdapter.ChannelColumnViewHolder.
 */
public class InformationListAdapter$ChannelColumnViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.ChannelColumnViewHolder target;

  @UiThread
  public InformationListAdapter$ChannelColumnViewHolder_ViewBinding( InformationListAdapter.ChannelColumnViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.ChannelColumnViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
