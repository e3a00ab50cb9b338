/*
 * Connects a TrackNewsNormalViewHolder to one ImageView and four TextViews in its row, and nulls
 * them in unbind(). It differs from the max-picture binding only in naming the top label field
 * tv_top.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of NewsDetailAdapter.TrackNewsNormalViewHolder.
 */
public class NewsDetailAdapter$TrackNewsNormalViewHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.TrackNewsNormalViewHolder target;

  @UiThread
  public NewsDetailAdapter$TrackNewsNormalViewHolder_ViewBinding( NewsDetailAdapter.TrackNewsNormalViewHolder target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first missing or mistyped view; the thrown message
    // names that view's field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.TrackNewsNormalViewHolder target = this.target;
    // Throws on a second call, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvSource = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tv_top = null;
  }
}
