/*
 * Fills the four fields of SearchVideoResultListAdapter.VideoHolder (cover image, title, source
 * name and duration) from the row view. ButterKnife.bind in that holder's constructor creates this
 * binding, so the fields are ready as soon as the holder exists. unbind() nulls them and may be
 * called only once.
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

/**
 * Looks up the views of VideoHolder once; unbind() clears them.
 */
public class SearchVideoResultListAdapter$VideoHolder_ViewBinding implements Unbinder {
  private SearchVideoResultListAdapter.VideoHolder target;

  @UiThread
  public SearchVideoResultListAdapter$VideoHolder_ViewBinding(SearchVideoResultListAdapter.VideoHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_search_video lacks the id or the view is not the expected type.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_video_duration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'tv_video_duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoResultListAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_video_duration = null;
  }
}
