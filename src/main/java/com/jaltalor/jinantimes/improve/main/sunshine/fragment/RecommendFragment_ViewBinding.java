/*
 * Binds only RecommendFragment's tip text from the given root, throwing if R.id.tv_tip is missing
 * or is not a TextView. unbind nulls the field and throws on a second call.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of RecommendFragment.
 */
public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding( RecommendFragment target, View source) {
    this.target = target;

    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the field is what makes the double-call check work.
    this.target = null;

    target.tv_tip = null;
  }
}
