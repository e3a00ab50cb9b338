/*
 * Fills the content, time, voice and praise text views of a DynamicDetailAdapter content row;
 * unbind() empties the four fields once and throws on a repeat.
 */
package com.jaltalor.jinantimes.improve.detail.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of InfoHolder once; unbind() clears them.
 */
public class DynamicDetailAdapter$InfoHolder_ViewBinding implements Unbinder {
  private DynamicDetailAdapter.InfoHolder target;

  @UiThread
  public DynamicDetailAdapter$InfoHolder_ViewBinding(DynamicDetailAdapter.InfoHolder target, View source) {
    this.target = target;

    // A missing or mistyped view in item_dynamic_detail_info throws an IllegalStateException
    // naming the field.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_voice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tv_voice'", TextView.class);
    // tv_praise comes from id tv_praise_number, so the field name and the id differ when searching
    // the layout.
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise_number, "field 'tv_praise'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailAdapter.InfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_time = null;
    target.tv_voice = null;
    target.tv_praise = null;
  }
}
