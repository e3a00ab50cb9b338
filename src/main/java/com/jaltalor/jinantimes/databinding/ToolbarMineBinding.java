/*
 * Abstract holder for a toolbar layout's back image and title text. Concrete bindings pass both
 * views, already found in the layout, through the constructor, and the final fields keep them from
 * then on.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the rescue screens' toolbar: the back button and the title.
 */
public abstract class ToolbarMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  protected ToolbarMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
  }
}
