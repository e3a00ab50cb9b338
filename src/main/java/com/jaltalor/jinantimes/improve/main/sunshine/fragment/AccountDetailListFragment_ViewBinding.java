/*
 * Binds AccountDetailListFragment's tv_tip to its view when constructed and nulls it on unbind; a
 * second unbind throws IllegalStateException because the target has already been cleared.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class AccountDetailListFragment_ViewBinding implements Unbinder {
  private AccountDetailListFragment target;

  @UiThread
  public AccountDetailListFragment_ViewBinding(AccountDetailListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no tv_tip TextView.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
  }
}
