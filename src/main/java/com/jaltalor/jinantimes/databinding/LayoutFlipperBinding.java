/*
 * Exposes the headline header's broadcast icon and its ViewFlipper as public final fields, each
 * assigned once from a subclass's constructor arguments.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

/**
 * Holds the scrolling headline header: its icon and the flipper.
 */
public abstract class LayoutFlipperBinding extends ViewDataBinding {
  @NonNull
  public final ImageView broadcastIcon;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * The two views differ in type, so swapping them is a compile error.
   */
  protected LayoutFlipperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView broadcastIcon,
      ViewFlipper flipper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.broadcastIcon = broadcastIcon;
    this.flipper = flipper;
  }
}
