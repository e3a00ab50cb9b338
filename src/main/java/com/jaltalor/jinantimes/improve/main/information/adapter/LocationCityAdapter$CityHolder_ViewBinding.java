/*
 * Finds the city name text view of a LocationCityAdapter.CityHolder in its row view and clears it
 * again on unbind. A second unbind throws, because the first one has already cleared the target.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class LocationCityAdapter$CityHolder_ViewBinding implements Unbinder {
  private LocationCityAdapter.CityHolder target;

  @UiThread
  public LocationCityAdapter$CityHolder_ViewBinding(LocationCityAdapter.CityHolder target,
      View source) {
    this.target = target;

    // Throws with the field named in the message if tv_city is missing or is not a TextView.
    target.mTvcity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvcity'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LocationCityAdapter.CityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvcity = null;
  }
}
