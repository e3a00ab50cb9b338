/*
 * Fills NewsHolder's title, name, time and image views from the row view and clears them in
 * unbind. Each lookup throws if the id is missing or the type differs, with the field name in the
 * message. A second unbind throws because the first one nulls the target.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of NewsHolder once; unbind() clears them.
 */
public class RecommentAdapter$NewsHolder_ViewBinding implements Unbinder {
  private RecommentAdapter.NewsHolder target;

  @UiThread
  public RecommentAdapter$NewsHolder_ViewBinding(RecommentAdapter.NewsHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  /**
   * There are no listeners here, so unbind only nulls the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommentAdapter.NewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_name = null;
    target.tv_time = null;
    target.iv_img = null;
  }
}
