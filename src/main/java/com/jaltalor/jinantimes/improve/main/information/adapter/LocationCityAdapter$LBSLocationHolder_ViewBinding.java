/*
 * Finds the two views of a LocationCityAdapter.LBSLocationHolder, the city label and the refresh
 * icon, in the row view and clears both again on unbind. The constructor must run first, and
 * unbind can be called only once.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class LocationCityAdapter$LBSLocationHolder_ViewBinding implements Unbinder {
  private LocationCityAdapter.LBSLocationHolder target;

  @UiThread
  public LocationCityAdapter$LBSLocationHolder_ViewBinding(LocationCityAdapter.LBSLocationHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the row or holds
    // a view of another type.
    target.mTvLocationCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'mTvLocationCity'", TextView.class);
    target.mIv_Refresh_Location = Utils.findRequiredViewAsType(source, R.id.iv_refresh_location, "field 'mIv_Refresh_Location'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LocationCityAdapter.LBSLocationHolder target = this.target;
    // The target is cleared right after this check, so a repeated unbind fails here rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLocationCity = null;
    target.mIv_Refresh_Location = null;
  }
}
