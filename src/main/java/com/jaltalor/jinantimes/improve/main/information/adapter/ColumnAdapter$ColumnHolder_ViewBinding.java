/*
 * Reached through ButterKnife.bind in ColumnHolder's constructor. It sets the holder's tv_column
 * field from the item view. unbind() nulls the field and throws if the bindings were already
 * cleared.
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
 * Looks up the views of ColumnHolder once; unbind() clears them.
 */
public class ColumnAdapter$ColumnHolder_ViewBinding implements Unbinder {
  private ColumnAdapter.ColumnHolder target;

  @UiThread
  public ColumnAdapter$ColumnHolder_ViewBinding(ColumnAdapter.ColumnHolder target, View source) {
    this.target = target;

    // Throws if the inflated item_column row lacks tv_column or it is not a TextView.
    target.tv_column = Utils.findRequiredViewAsType(source, R.id.tv_column, "field 'tv_column'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnAdapter.ColumnHolder target = this.target;
    // A repeat unbind() fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_column = null;
  }
}
