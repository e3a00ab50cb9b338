/*
 * Fills the avatar, name and follow-button fields of a DynamicDetailAdapter head row; unbind()
 * empties them once and throws on a repeat.
 */
package com.jaltalor.jinantimes.improve.detail.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of HeadHolder once; unbind() clears them.
 */
public class DynamicDetailAdapter$HeadHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdapter.HeadHolder target;

  @UiThread
  public DynamicDetailAdapter$HeadHolder_ViewBinding(DynamicDetailAdapter.HeadHolder target, View source) {
    this.target = target;

    // The head row's tv_content and tv_time are not bound here; showInHead finds them by id each
    // time it runs.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind() fail the check above.
    this.target = null;

    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_follow = null;
  }
}
