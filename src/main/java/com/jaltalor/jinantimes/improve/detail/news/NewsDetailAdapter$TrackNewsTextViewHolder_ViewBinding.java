/*
 * Binds the four text views of a TrackNewsTextViewHolder (source, title, time and top label) and
 * clears them in unbind(). There is no image lookup, so its layout needs no iv_img.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of NewsDetailAdapter.TrackNewsTextViewHolder.
 */
public class NewsDetailAdapter$TrackNewsTextViewHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.TrackNewsTextViewHolder target;

  @UiThread
  public NewsDetailAdapter$TrackNewsTextViewHolder_ViewBinding( NewsDetailAdapter.TrackNewsTextViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when binding if source lacks the id or the view found is not a TextView.
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.TrackNewsTextViewHolder target = this.target;
    // A repeated unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSource = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tv_top = null;
  }
}
