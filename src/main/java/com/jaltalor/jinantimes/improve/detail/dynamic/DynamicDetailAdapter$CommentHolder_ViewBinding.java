/*
 * Fills the four view fields of a DynamicDetailAdapter comment row from its item view, and
 * unbind() empties them once. ButterKnife.bind in the holder's constructor reaches this class, so
 * the holder's fields are ready as soon as it is built.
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
 * Looks up the views of CommentHolder once; unbind() clears them.
 */
public class DynamicDetailAdapter$CommentHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdapter.CommentHolder target;

  @UiThread
  public DynamicDetailAdapter$CommentHolder_ViewBinding(DynamicDetailAdapter.CommentHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if item_dynamic_comment lacks
    // the id or holds a view of a different type.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdapter.CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
  }
}
