/*
 * Binds the EmptyLayout and TextView of a ViewHolderError row and nulls both in unbind().
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;

/**
 * Binds the views of NewsDetailAdapter.ViewHolderError.
 */
public class NewsDetailAdapter$ViewHolderError_ViewBinding implements Unbinder {
  private NewsDetailAdapter.ViewHolderError target;

  @UiThread
  public NewsDetailAdapter$ViewHolderError_ViewBinding( NewsDetailAdapter.ViewHolderError target, View source) {
    this.target = target;

    // el_type must be an EmptyLayout; any other class under that id makes findRequiredViewAsType
    // throw.
    target.el_type = Utils.findRequiredViewAsType(source, R.id.el_type, "field 'el_type'", EmptyLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.ViewHolderError target = this.target;
    // A second unbind() throws, since target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.el_type = null;
    target.tv_no_data = null;
  }
}
