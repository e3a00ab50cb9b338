/*
 * Fills four view fields of an AdvertisementViewHolder from its item view: an image, a title, a
 * frame and an advertisement label. unbind() clears them again. No click listeners are attached,
 * so unbind() only nulls fields.
 */
package com.jaltalor.jinantimes.improve.detail.news;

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
 * Binds the views of NewsDetailAdapter.AdvertisementViewHolder.
 */
public class NewsDetailAdapter$AdvertisementViewHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.AdvertisementViewHolder target;

  @UiThread
  public NewsDetailAdapter$AdvertisementViewHolder_ViewBinding( NewsDetailAdapter.AdvertisementViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. A layout missing iv_img, tv_title, fl_advertisement or
    // tv_advertisement, or holding a view of another type under one of those ids, makes the
    // constructor throw.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_advertisement = Utils.findRequiredViewAsType(source, R.id.fl_advertisement, "field 'fl_advertisement'", FrameLayout.class);
    target.tv_advertisement = Utils.findRequiredViewAsType(source, R.id.tv_advertisement, "field 'tv_advertisement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.AdvertisementViewHolder target = this.target;
    // unbind() may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tv_title = null;
    target.fl_advertisement = null;
    target.tv_advertisement = null;
  }
}
