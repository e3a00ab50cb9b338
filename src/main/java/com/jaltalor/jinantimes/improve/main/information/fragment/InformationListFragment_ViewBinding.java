/*
 * Stores InformationListFragment's tip TextView and column RecyclerView in its fields when the
 * view is created, and unbind() nulls both. Both ids are required, and a missing or mistyped view
 * throws at construction.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of InformationListFragment.
 */
public class InformationListFragment_ViewBinding implements Unbinder {
  private InformationListFragment target;

  @UiThread
  public InformationListFragment_ViewBinding( InformationListFragment target, View source) {
    this.target = target;

    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.columnRecyclerView = Utils.findRequiredViewAsType(source, R.id.columnRecyclerView, "field 'columnRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListFragment target = this.target;
    // unbind() must be called only once per binding, and a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.columnRecyclerView = null;
  }
}
