/*
 * Binds the single TextView of a ViewTitle row and clears it in unbind().
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of NewsDetailAdapter.ViewTitle.
 */
public class NewsDetailAdapter$ViewTitle_ViewBinding implements Unbinder {
  private NewsDetailAdapter.ViewTitle target;

  @UiThread
  public NewsDetailAdapter$ViewTitle_ViewBinding( NewsDetailAdapter.ViewTitle target, View source) {
    this.target = target;

    // The lookup uses item_title, not tv_title, so this field's name and its id do not match.
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.ViewTitle target = this.target;
    // Throws if unbind() was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title = null;
  }
}
