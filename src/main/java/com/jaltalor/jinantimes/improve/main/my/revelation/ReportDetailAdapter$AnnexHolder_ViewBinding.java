/*
 * Binds the holder's single ImageView, iv_img, from the item view passed in; the lookup throws if
 * the id is missing or the view is not an ImageView.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of AnnexHolder once; unbind() clears them.
 */
public class ReportDetailAdapter$AnnexHolder_ViewBinding implements Unbinder {
  private ReportDetailAdapter.AnnexHolder target;

  @UiThread
  public ReportDetailAdapter$AnnexHolder_ViewBinding(ReportDetailAdapter.AnnexHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailAdapter.AnnexHolder target = this.target;
    // A second unbind() throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the holder's field so it no longer refers to the view.
    target.iv_img = null;
  }
}
