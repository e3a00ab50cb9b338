/*
 * Binds the single tv_name label of a WholeHolder and clears it on unbind(). The same binding
 * serves both title rows and service rows, so both layouts need that id.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of WholeHolder once; unbind() clears them.
 */
public class WholeLifeAdapter$WholeHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); calling unbind() again after that throws.
   */
  private WholeLifeAdapter.WholeHolder target;

  @UiThread
  public WholeLifeAdapter$WholeHolder_ViewBinding(WholeLifeAdapter.WholeHolder target, View source) {
    this.target = target;

    // Throws at holder creation if the inflated layout lacks tv_name or it is not a TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WholeLifeAdapter.WholeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
  }
}
