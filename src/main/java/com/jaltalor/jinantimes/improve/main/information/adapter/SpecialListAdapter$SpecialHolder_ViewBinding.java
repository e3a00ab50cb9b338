/*
 * Looks up the image and title views of SpecialListAdapter.SpecialHolder in the card's item view
 * and stores them in the holder. unbind() clears both, and the constructor is run by
 * ButterKnife.bind from the holder's own constructor.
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
 * Looks up the views of SpecialHolder once; unbind() clears them.
 */
public class SpecialListAdapter$SpecialHolder_ViewBinding implements Unbinder {
  private SpecialListAdapter.SpecialHolder target;

  @UiThread
  public SpecialListAdapter$SpecialHolder_ViewBinding(SpecialListAdapter.SpecialHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialListAdapter.SpecialHolder target = this.target;
    // Once target has been cleared, any further unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tv_title = null;
  }
}
