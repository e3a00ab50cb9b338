/*
 * Declares the picture detail binding's seven id'd views and its one bindable value, a click
 * listener. The subclass hands in the views, and they stay fixed. The listener is written only
 * through the abstract setter; the subclass implements it so that storing the listener also
 * schedules the views to be rewired. The getter here just returns the stored value.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the picture detail: the pager, the caption and the bottom bar with its praise, collect and comment buttons.
 */
public abstract class FragmentPicsDetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout bottomFrame;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final FrameLayout commentLayout;

  @NonNull
  public final FrameLayout praiseLayout;

  @NonNull
  public final ImageView praiseImage;

  @NonNull
  public final ImageView collectImage;

  /**
   * Null until setClickListener is called; the subclass reads this field when it rebinds the click
   * handlers.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentPicsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager pager,
      LinearLayout bottomFrame,
      TextView contentText,
      FrameLayout commentLayout,
      FrameLayout praiseLayout,
      ImageView praiseImage,
      ImageView collectImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
    this.bottomFrame = bottomFrame;
    this.contentText = contentText;
    this.commentLayout = commentLayout;
    this.praiseLayout = praiseLayout;
    this.praiseImage = praiseImage;
    this.collectImage = collectImage;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
