/*
 * Fills MaxPictureViewHolder's title, image, time and source fields from the row's source view,
 * requiring each view to exist with the stated type. unbind() nulls all four fields and throws if
 * run twice.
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
 * Binds the views of InformationListAdapter.MaxPictureViewHolder.
 */
public class InformationListAdapter$MaxPictureViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.MaxPictureViewHolder target;

  @UiThread
  public InformationListAdapter$MaxPictureViewHolder_ViewBinding( InformationListAdapter.MaxPictureViewHolder target, View source) {
    this.target = target;

    // Lookups run in order, and the first missing or mistyped view throws with its field name in
    // the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.MaxPictureViewHolder target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivImg = null;
    target.tv_time = null;
    target.tv_source = null;
  }
}
