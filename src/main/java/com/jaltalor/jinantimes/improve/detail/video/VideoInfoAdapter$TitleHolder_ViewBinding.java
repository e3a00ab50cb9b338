/*
 * Fills in the single title text view of a VideoInfoAdapter heading row from the row's root view
 * and clears it on unbind; a second unbind throws.
 */
package com.jaltalor.jinantimes.improve.detail.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of TitleHolder once; unbind() clears them.
 */
public class VideoInfoAdapter$TitleHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind.
   */
  private VideoInfoAdapter.TitleHolder target;

  @UiThread
  public VideoInfoAdapter$TitleHolder_ViewBinding(VideoInfoAdapter.TitleHolder target, View source) {
    this.target = target;

    // Looked up under the row's own root, so it is separate from the activity's tv_title even
    // though the id is the same.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoInfoAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
