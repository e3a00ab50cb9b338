/*
 * Abstract base that holds the detail layout's views and its included footer binding as public
 * final fields. The subclass's constructor supplies all of them after mapBindings has found them.
 * Callers reach the views directly, and no variable is declared here.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the topic detail's collapsing header (app bar, image, title, back and share buttons) and the included news footer.
 */
public abstract class FragmentTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * A nested binding rather than a view; the subclass registers it as contained and forwards
   * rebinds and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutNewsDetailFooterBinding footer;

  protected FragmentTopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      ImageView imageView,
      TextView titleView,
      ImageView backButton,
      ImageView shareButton,
      LayoutNewsDetailFooterBinding footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.footer = footer;
  }
}
