/*
 * Binds the name, date and point text views of a PointTaskAdapter.PointViewHolder from the row
 * view by id, and clears them on unbind. This holder is separate from PointAdapter's holder of the
 * same simple name, although the three ids match.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class PointTaskAdapter$PointViewHolder_ViewBinding implements Unbinder {
  private PointTaskAdapter.PointViewHolder target;

  @UiThread
  public PointTaskAdapter$PointViewHolder_ViewBinding(PointTaskAdapter.PointViewHolder target,
      View source) {
    this.target = target;

    target.tv_point_name = Utils.findRequiredViewAsType(source, R.id.tv_point_name, "field 'tv_point_name'", TextView.class);
    target.tv_point_date = Utils.findRequiredViewAsType(source, R.id.tv_point_date, "field 'tv_point_date'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointTaskAdapter.PointViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call is rejected instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_point_name = null;
    target.tv_point_date = null;
    target.tv_point = null;
  }
}
