/*
 * Fills BannerViewHolder's vp_img (a CustomViewPager), tl_img (a TabLayout) and banner_indicator
 * (a FixedIndicatorView) from the source view. unbind() sets all three back to null.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.CustomViewPager;
import com.shizhefei.view.indicator.FixedIndicatorView;

/**
 * Binds the views of InformationListAdapter.BannerViewHolder.
 */
public class InformationListAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.BannerViewHolder target;

  @UiThread
  public InformationListAdapter$BannerViewHolder_ViewBinding( InformationListAdapter.BannerViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order; the first missing or wrongly typed view throws, and later fields
    // stay unset.
    target.vp_img = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'vp_img'", CustomViewPager.class);
    target.tl_img = Utils.findRequiredViewAsType(source, R.id.tl_img, "field 'tl_img'", TabLayout.class);
    target.banner_indicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'banner_indicator'", FixedIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.BannerViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_img = null;
    target.tl_img = null;
    target.banner_indicator = null;
  }
}
