package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one channel row of the chosen channels: its name and the remove mark.
 */
public abstract class ItemChannelMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView cate;

  @NonNull
  public final ImageView tip;

  protected ItemChannelMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cate,
      ImageView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cate = cate;
    this.tip = tip;
  }
}
