/*
 * Fills FollowedHolder's portrait, name, brief and follow views from the row view and clears them
 * in unbind. Each lookup throws if its id is missing or the view has the wrong type, and the error
 * message names the field. unbind may run once; calling it again throws because the target is
 * already cleared.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.HeadImageView;

/**
 * Looks up the views of FollowedHolder once; unbind() clears them.
 */
public class FollowedAdapter$FollowedHolder_ViewBinding implements Unbinder {
  private FollowedAdapter.FollowedHolder target;

  @UiThread
  public FollowedAdapter$FollowedHolder_ViewBinding(FollowedAdapter.FollowedHolder target, View source) {
    this.target = target;

    // The view must be a HeadImageView, not just any ImageView, or the type check throws.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", HeadImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_brief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tv_brief'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedAdapter.FollowedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_brief = null;
    target.tv_follow = null;
  }
}
