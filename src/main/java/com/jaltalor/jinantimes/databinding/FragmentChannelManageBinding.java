package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

/**
 * Holds the channel manage screen's close button and its three lists: all channels, the chosen
 * ones and the children of the tapped one. The subclass passes them in this constructor order.
 */
public abstract class FragmentChannelManageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerAllChannel;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recyclerMyChannel;

  @NonNull
  public final RecyclerView recyclerExpanded;

  protected FragmentChannelManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerAllChannel, ImageView back, RecyclerView recyclerMyChannel,
      RecyclerView recyclerExpanded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerAllChannel = recyclerAllChannel;
    this.back = back;
    this.recyclerMyChannel = recyclerMyChannel;
    this.recyclerExpanded = recyclerExpanded;
  }
}
