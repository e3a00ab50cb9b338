/*
 * Looks up the frame, image and title views of InformationListAdapter.SpecialItemHolder in its
 * item view and stores them in the holder's fields, and unbind() clears them again. Each lookup
 * throws if the view is missing or has another type, so a mismatched layout fails when the holder
 * is created rather than later, on first use.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of InformationListAdapter.SpecialItemHolder.
 */
public class InformationListAdapter$SpecialItemHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.SpecialItemHolder target;

  @UiThread
  public InformationListAdapter$SpecialItemHolder_ViewBinding( InformationListAdapter.SpecialItemHolder target, View source) {
    this.target = target;

    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.SpecialItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind() throws above instead of quietly
    // nulling the fields twice.
    this.target = null;

    target.fl_content = null;
    target.iv_img = null;
    target.tv_title = null;
  }
}
