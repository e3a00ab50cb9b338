/*
 * Stores the title and image views of InformationListAdapter.ViewTop in its fields, and unbind()
 * clears both. The lookup happens once, when the holder is made.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of InformationListAdapter.ViewTop.
 */
public class InformationListAdapter$ViewTop_ViewBinding implements Unbinder {
  private InformationListAdapter.ViewTop target;

  @UiThread
  public InformationListAdapter$ViewTop_ViewBinding( InformationListAdapter.ViewTop target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.ViewTop target = this.target;
    // Calling unbind() after the bindings have been cleared throws, so callers must release each
    // binding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_img = null;
  }
}
