/*
 * Declares the news footer's five id-mapped views and a bindable click listener. A subclass
 * provides the views through the constructor and implements setClickListener, while
 * getClickListener returns the stored field.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Holds the news footer: the comment input, the comment, praise and collect buttons and the share button.
 */
public abstract class LayoutNewsDetailFooterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout detailWebCommentLayout;

  @NonNull
  public final FrameLayout detailWebPraiseLayout;

  @NonNull
  public final ImageView detailWebPraise;

  @NonNull
  public final ImageView detailWebCollect;

  @NonNull
  public final FrameLayout detailWebShareLayout;

  /**
   * Null until setClickListener runs; LayoutNewsDetailFooterBindingImpl writes it there before
   * raising its dirty bit.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Three arguments are FrameLayouts and two are ImageViews, so order matters: swapped same-typed
   * arguments compile but land in the wrong field.
   */
  protected LayoutNewsDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout detailWebCommentLayout,
      FrameLayout detailWebPraiseLayout,
      ImageView detailWebPraise,
      ImageView detailWebCollect,
      FrameLayout detailWebShareLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailWebCommentLayout = detailWebCommentLayout;
    this.detailWebPraiseLayout = detailWebPraiseLayout;
    this.detailWebPraise = detailWebPraise;
    this.detailWebCollect = detailWebCollect;
    this.detailWebShareLayout = detailWebShareLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
