/*
 * Binds FollowedFragment's login container and tip text and routes taps on the tv_into view to
 * click. Because click takes no arguments, the tapped view is not passed on. unbind clears the
 * fields and the listener; calling it twice throws.
 */
package com.jaltalor.jinantimes.improve.main.sunshine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views and click handlers of FollowedFragment.
 */
public class FollowedFragment_ViewBinding implements Unbinder {
  private FollowedFragment target;

  private View viewTvInto;

  @UiThread
  public FollowedFragment_ViewBinding(final FollowedFragment target, View source) {
    this.target = target;

    View view;
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_into, "method 'click'");
    viewTvInto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is dropped here because click has no parameter.
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_login = null;
    target.tv_tip = null;

    // The listener is removed first so the view stops referencing the fragment.
    viewTvInto.setOnClickListener(null);
    viewTvInto = null;
  }
}
