/*
 * Fills the single tv_desc text view of a PointTaskAdapter.PointTaskViewHolder by looking it up by
 * id in the row view, and nulls it on unbind. Because unbind clears its own target first, it can
 * run once, and a second call throws IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class PointTaskAdapter$PointTaskViewHolder_ViewBinding implements Unbinder {
  private PointTaskAdapter.PointTaskViewHolder target;

  @UiThread
  public PointTaskAdapter$PointTaskViewHolder_ViewBinding(PointTaskAdapter.PointTaskViewHolder target,
      View source) {
    this.target = target;

    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointTaskAdapter.PointTaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_desc = null;
  }
}
