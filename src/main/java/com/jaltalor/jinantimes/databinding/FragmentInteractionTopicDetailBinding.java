/*
 * Declares the nine view fields of the topic detail binding and a constructor that stores them in
 * parameter order. The subclass finds the views and passes them in. Each field is final and set
 * once, so the references stay fixed for the binding's life.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the topic detail's collapsing header: the app bar, the image and its frame, the toolbar with the back and share buttons and both titles.
 */
public abstract class FragmentInteractionTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout imgLayout;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView hideTitle;

  @NonNull
  public final ImageView share;

  /**
   * Parameter order must match the subclass's slot casts, from appBar in slot 1 through share in
   * slot 9.
   */
  protected FragmentInteractionTopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar,
      FrameLayout imgLayout,
      ImageView img,
      TextView title,
      Toolbar toolbar,
      RelativeLayout titleLayout,
      ImageView backButton,
      TextView hideTitle,
      ImageView share) {
    // The view references are not checked for null here, despite the @NonNull marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.imgLayout = imgLayout;
    this.img = img;
    this.title = title;
    this.toolbar = toolbar;
    this.titleLayout = titleLayout;
    this.backButton = backButton;
    this.hideTitle = hideTitle;
    this.share = share;
  }
}
