/*
 * Gives a TrackNewsMaxPictureViewHolder its image, source, title, time and tvTop views from the
 * row view, and nulls all five in unbind(). The binding keeps the holder in target only to know
 * what to clear and to detect a repeated unbind().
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
 * Binds the views of NewsDetailAdapter.TrackNewsMaxPictureViewHolder.
 */
public class NewsDetailAdapter$TrackNewsMaxPictureViewHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.TrackNewsMaxPictureViewHolder target;

  @UiThread
  public NewsDetailAdapter$TrackNewsMaxPictureViewHolder_ViewBinding( NewsDetailAdapter.TrackNewsMaxPictureViewHolder target, View source) {
    this.target = target;

    // The same ids (iv_img, tv_source, tv_title, tv_time, tv_top) are used by the other TrackNews
    // holders. Each lookup searches only this row's own view tree.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // This holder calls the field tvTop, while TrackNewsNormalViewHolder and
    // TrackNewsTextViewHolder call the same id's field tv_top.
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.TrackNewsMaxPictureViewHolder target = this.target;
    // Throws if unbind() already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvSource = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvTop = null;
  }
}
