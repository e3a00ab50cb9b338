/*
 * Finds each view that an IndicatorAdapter.RecommendViewTop needs inside a carousel page and
 * stores it in the holder's fields, then sets those fields back to null on unbind. The constructor
 * fills the fields, and unbind can succeed only once, because it clears the target it checks.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class IndicatorAdapter$RecommendViewTop_ViewBinding implements Unbinder {
  private IndicatorAdapter.RecommendViewTop target;

  @UiThread
  public IndicatorAdapter$RecommendViewTop_ViewBinding(IndicatorAdapter.RecommendViewTop target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing from the
    // source view or points to a view of another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field iv_img is filled from the view with id vp_img.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'iv_img'", ImageView.class);
    target.ll_special = Utils.findRequiredViewAsType(source, R.id.ll_special, "field 'll_special'", LinearLayout.class);
    target.tv_special_title = Utils.findRequiredViewAsType(source, R.id.tv_special_title, "field 'tv_special_title'", TextView.class);
    target.tv_advertisement = Utils.findRequiredViewAsType(source, R.id.tv_advertisement, "field 'tv_advertisement'", TextView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IndicatorAdapter.RecommendViewTop target = this.target;
    // A second unbind finds target already null here and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_img = null;
    target.ll_special = null;
    target.tv_special_title = null;
    target.tv_advertisement = null;
    target.iv_play = null;
  }
}
