/*
 * Fills ActivismHolder's image, title, time and status fields from an inflated item view, and
 * clears them in unbind. Each lookup throws if its id is missing or the view has a different type,
 * so the layout and the holder must stay in step. Calling unbind a second time throws
 * IllegalStateException.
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
 * Looks up the views of ActivismHolder once; unbind() clears them.
 */
public class CommunityActivismAdapter$ActivismHolder_ViewBinding implements Unbinder {
  private CommunityActivismAdapter.ActivismHolder target;

  @UiThread
  public CommunityActivismAdapter$ActivismHolder_ViewBinding(CommunityActivismAdapter.ActivismHolder target, View source) {
    this.target = target;

    // On failure the quoted field name appears in the exception message, which shows which binding
    // broke.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityActivismAdapter.ActivismHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that the check above catches any repeat call.
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_status = null;
  }
}
