/*
 * Binds AttentionFragment's tip text and login container from the fragment's root view and routes
 * taps on the login button to onclick with the tapped view. The constructor runs after the
 * fragment view is inflated. unbind clears both fields and the listener, and a second call throws.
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
 * Binds the views and click handlers of AttentionFragment.
 */
public class AttentionFragment_ViewBinding implements Unbinder {
  private AttentionFragment target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View viewTvLogin;

  @UiThread
  public AttentionFragment_ViewBinding(final AttentionFragment target, View source) {
    this.target = target;

    View view;
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onclick'");
    viewTvLogin = view;
    // Debounced so that quick repeat taps reach onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.ll_login = null;

    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
