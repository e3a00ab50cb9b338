/*
 * Fills DynamicHolder's portrait, name, time, content, reply count and delete fields from an item
 * view, and nulls them in unbind. Every lookup is required, so a layout missing any of these ids
 * or using another view type fails at bind time rather than on first use. Once target is cleared,
 * a second unbind throws IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.my.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of DynamicHolder once; unbind() clears them.
 */
public class InfoCommunityDynamicAdapter$DynamicHolder_ViewBinding implements Unbinder {
  private InfoCommunityDynamicAdapter.DynamicHolder target;

  @UiThread
  public InfoCommunityDynamicAdapter$DynamicHolder_ViewBinding(InfoCommunityDynamicAdapter.DynamicHolder target, View source) {
    this.target = target;

    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Field and id names differ here: tv_reply is looked up by R.id.tv_comment_num, so renaming
    // either side must keep this pair in step.
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_reply'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoCommunityDynamicAdapter.DynamicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any repeat call.
    this.target = null;

    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_reply = null;
    target.tv_delete = null;
  }
}
