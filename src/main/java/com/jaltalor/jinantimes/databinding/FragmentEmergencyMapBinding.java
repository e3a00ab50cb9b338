/*
 * Exposes the rescue map screen's views as final fields set once by the subclass constructor; the
 * toolbar is held as its own binding, so its views are reached through that binding.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import com.baidu.mapapi.map.MapView;

/**
 * Holds the rescue map screen's included toolbar and its map.
 */
public abstract class FragmentEmergencyMapBinding extends ViewDataBinding {
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ToolbarMineBinding toolbarMine;

  /**
   * The arguments arrive already cast from the subclass's binding array, in the order map view
   * then toolbar binding.
   */
  protected FragmentEmergencyMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MapView mapView,
      ToolbarMineBinding toolbarMine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.toolbarMine = toolbarMine;
  }
}
