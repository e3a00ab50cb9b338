/*
 * Fills BulletinViewHolder's mTv_bulletin with the main_tv_bulletin view as an
 * AutoVerticalScrollTextView, and Lay_today with the news_today LinearLayout. unbind() nulls both.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.AutoVerticalScrollTextView;

/**
 * Binds the views of InformationListAdapter.BulletinViewHolder.
 */
public class InformationListAdapter$BulletinViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.BulletinViewHolder target;

  @UiThread
  public InformationListAdapter$BulletinViewHolder_ViewBinding( InformationListAdapter.BulletinViewHolder target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when the view is missing or
    // mistyped.
    target.mTv_bulletin = Utils.findRequiredViewAsType(source, R.id.main_tv_bulletin, "field 'mTv_bulletin'", AutoVerticalScrollTextView.class);
    target.Lay_today = Utils.findRequiredViewAsType(source, R.id.news_today, "field 'Lay_today'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.BulletinViewHolder target = this.target;
    // A second unbind() throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_bulletin = null;
    target.Lay_today = null;
  }
}
