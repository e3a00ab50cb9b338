/*
 * Wires the three text views of a point-list row into a PointAdapter.PointViewHolder, and later
 * releases them. The constructor looks up each view by id in the row view and casts it to
 * TextView; a layout that lacks any of these ids makes the constructor throw.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class PointAdapter$PointViewHolder_ViewBinding implements Unbinder {
  private PointAdapter.PointViewHolder target;

  @UiThread
  public PointAdapter$PointViewHolder_ViewBinding(PointAdapter.PointViewHolder target,
      View source) {
    this.target = target;

    target.tv_point_name = Utils.findRequiredViewAsType(source, R.id.tv_point_name, "field 'tv_point_name'", TextView.class);
    target.tv_point_date = Utils.findRequiredViewAsType(source, R.id.tv_point_date, "field 'tv_point_date'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointAdapter.PointViewHolder target = this.target;
    // Clearing target before nulling the fields means unbind works once per holder, and any later
    // call fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_point_name = null;
    target.tv_point_date = null;
    target.tv_point = null;
  }
}
