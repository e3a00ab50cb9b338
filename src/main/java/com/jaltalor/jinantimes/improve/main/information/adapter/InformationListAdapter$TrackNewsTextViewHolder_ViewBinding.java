/*
 * Binds the four text-only views of InformationListAdapter.TrackNewsTextViewHolder (title, source,
 * time and top marker) and clears them on unbind(). No image view is looked up, so this holder's
 * layout needs no image ids.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of InformationListAdapter.TrackNewsTextViewHolder.
 */
public class InformationListAdapter$TrackNewsTextViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.TrackNewsTextViewHolder target;

  @UiThread
  public InformationListAdapter$TrackNewsTextViewHolder_ViewBinding( InformationListAdapter.TrackNewsTextViewHolder target, View source) {
    this.target = target;

    // All four lookups are required TextViews, and a layout lacking any of these ids makes holder
    // creation throw.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.TrackNewsTextViewHolder target = this.target;
    // unbind() is one-shot, and once target is null every further call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSource = null;
    target.tvTime = null;
    target.tv_top = null;
  }
}
