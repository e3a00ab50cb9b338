/*
 * Abstract holder for a toolbar with a title, a sound frame with its play image, a share frame and
 * a bindable click listener. Concrete bindings pass the four views in through the constructor. The
 * listener is written only through the subclass's setter and read back through getClickListener.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the news toolbar: the back button, the title, the sound button and the share button, and the listener for its buttons.
 */
public abstract class ToolbarNormalBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout toolbarSoundLayout;

  @NonNull
  public final ImageView toolbarSoundPlay;

  @NonNull
  public final FrameLayout toolbarShareLayout;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected ToolbarNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      FrameLayout toolbarSoundLayout,
      ImageView toolbarSoundPlay,
      FrameLayout toolbarShareLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.toolbarSoundLayout = toolbarSoundLayout;
    this.toolbarSoundPlay = toolbarSoundPlay;
    this.toolbarShareLayout = toolbarShareLayout;
  }

  /**
   * Implementations store the listener and schedule a rebind that hands it to the toolbar's views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
