/*
 * Binds the four views of an advertisement row into the holder's fields: the image, the title, the
 * advertisement text and the advertisement FrameLayout. Each view is looked up under the given
 * source view. unbind() nulls them and throws on a second call.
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
 * Binds the views of InformationListAdapter.AdvertisementViewHolder.
 */
public class InformationListAdapter$AdvertisementViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.AdvertisementViewHolder target;

  @UiThread
  public InformationListAdapter$AdvertisementViewHolder_ViewBinding( InformationListAdapter.AdvertisementViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or of another type, so the row layout must contain
    // all four ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_advertisement = Utils.findRequiredViewAsType(source, R.id.tv_advertisement, "field 'tv_advertisement'", TextView.class);
    target.fl_advertisement = Utils.findRequiredViewAsType(source, R.id.fl_advertisement, "field 'fl_advertisement'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.AdvertisementViewHolder target = this.target;
    // target is nulled by the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tv_title = null;
    target.tv_advertisement = null;
    target.fl_advertisement = null;
  }
}
