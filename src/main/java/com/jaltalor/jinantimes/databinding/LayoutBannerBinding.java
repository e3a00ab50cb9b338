/*
 * Exposes the banner view of the banner header layout as a non-null public final field, set once
 * by the constructor.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Holds the banner header.
 */
public abstract class LayoutBannerBinding extends ViewDataBinding {
  @NonNull
  public final MZBannerView banner;

  protected LayoutBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MZBannerView banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }
}
