/*
 * Stores the rich editor, the no-data views and the EmptyLayout of CommunityEditFragment into the
 * fragment's fields. source is the root view that is searched, and a missing or mistyped view
 * throws an IllegalStateException naming the field.
 */
package com.jaltalor.jinantimes.improve.detail.activism.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.RichEditor;

/**
 * Binds the views of CommunityEditFragment.
 */
public class CommunityEditFragment_ViewBinding implements Unbinder {
  private CommunityEditFragment target;

  @UiThread
  public CommunityEditFragment_ViewBinding( CommunityEditFragment target, View source) {
    this.target = target;

    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", RichEditor.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityEditFragment target = this.target;
    // unbind() works only once: target is nulled right after this check, so a second call throws.
    // No click listeners are bound, so unbinding only empties the fragment's four fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_info = null;
    target.ll_nodata = null;
    target.tv_no_data = null;
    target.error_layout = null;
  }
}
