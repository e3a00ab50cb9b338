/*
 * Binds the three views of an AccountsViewHolder row to their layout ids when constructed, and
 * nulls them again on unbind; the title field is bound to the tv_name view.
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

public class FollowedHotItemAdapter$AccountsViewHolder_ViewBinding implements Unbinder {
  private FollowedHotItemAdapter.AccountsViewHolder target;

  @UiThread
  public FollowedHotItemAdapter$AccountsViewHolder_ViewBinding(
      FollowedHotItemAdapter.AccountsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type, and names the quoted
    // field in that error.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", HeadImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedHotItemAdapter.AccountsViewHolder target = this.target;
    // The first unbind clears target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_portrait = null;
    target.tv_title = null;
    target.tv_follow = null;
  }
}
