/*
 * Binds a TrackNewsNormalThreeViewHolder: four text views (source, title, time and top label) plus
 * three ImageViews, one for each picture slot. The fields stay unset until the constructor runs
 * with the row view. unbind() nulls all seven, so the holder must not read them afterwards.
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
 * Binds the views of NewsDetailAdapter.TrackNewsNormalThreeViewHolder.
 */
public class NewsDetailAdapter$TrackNewsNormalThreeViewHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.TrackNewsNormalThreeViewHolder target;

  @UiThread
  public NewsDetailAdapter$TrackNewsNormalThreeViewHolder_ViewBinding( NewsDetailAdapter.TrackNewsNormalThreeViewHolder target, View source) {
    this.target = target;

    // Unlike the single-image holders, there is no iv_img lookup; the pictures come from
    // iv_img_one through iv_img_three.
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    // All three picture slots are required, so even a row that shows fewer pictures must contain
    // all three ImageViews.
    target.iv_img_one = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'iv_img_one'", ImageView.class);
    target.iv_img_two = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'iv_img_two'", ImageView.class);
    target.iv_img_three = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'iv_img_three'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.TrackNewsNormalThreeViewHolder target = this.target;
    // Throws on a second unbind(), because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSource = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvTop = null;
    target.iv_img_one = null;
    target.iv_img_two = null;
    target.iv_img_three = null;
  }
}
