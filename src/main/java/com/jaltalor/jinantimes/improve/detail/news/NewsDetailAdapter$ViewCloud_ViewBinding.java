/*
 * Binds a ViewCloud row's TagCloudView along with the no-data layout, its text and a Loading
 * widget. unbind() nulls all four fields again.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.Loading;
import com.jaltalor.jinantimes.improve.widget.cloudView.TagCloudView;

/**
 * Binds the views of NewsDetailAdapter.ViewCloud.
 */
public class NewsDetailAdapter$ViewCloud_ViewBinding implements Unbinder {
  private NewsDetailAdapter.ViewCloud target;

  @UiThread
  public NewsDetailAdapter$ViewCloud_ViewBinding( NewsDetailAdapter.ViewCloud target, View source) {
    this.target = target;

    // The tag cloud is under item_detail_cloud and must be a TagCloudView. The other three ids
    // match those bound for BaiKeHolder and ViewRecommandHolder, so those layouts share id names
    // for their no-data and loading parts.
    target.item_flow = Utils.findRequiredViewAsType(source, R.id.item_detail_cloud, "field 'item_flow'", TagCloudView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.animProgress = Utils.findRequiredViewAsType(source, R.id.animProgress, "field 'animProgress'", Loading.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.ViewCloud target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_flow = null;
    target.ll_no_data = null;
    target.animProgress = null;
    target.tv_no_data = null;
  }
}
