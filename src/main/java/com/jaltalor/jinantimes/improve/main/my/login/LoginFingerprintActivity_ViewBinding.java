/*
 * Binds LoginFingerprintActivity's screen. Five display views are looked up into activity fields,
 * and the two click-only views tv_casual_lock and tv_othre_login get debounced listeners that pass
 * the tapped view to the activity's onClick(View). Those two views are kept here so unbind() can
 * detach them, and unbind() may run only once.
 */
package com.jaltalor.jinantimes.improve.main.my.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views and click handlers of LoginFingerprintActivity.
 */
public class LoginFingerprintActivity_ViewBinding implements Unbinder {
  private LoginFingerprintActivity target;

  private View viewTvCasualLock;

  private View viewTvOthreLogin;

  @UiThread
  public LoginFingerprintActivity_ViewBinding(LoginFingerprintActivity target) {
    // The decor view is the lookup root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginFingerprintActivity_ViewBinding(final LoginFingerprintActivity target, View source) {
    this.target = target;

    View view;
    target.iv_fingerprint_icon = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint_icon, "field 'iv_fingerprint_icon'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_fingerprint_desc = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_desc, "field 'tv_fingerprint_desc'", TextView.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // No field on the activity holds this view; the binding's own reference is the only way
    // unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.tv_casual_lock, "method 'onClick'");
    viewTvCasualLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_othre_login, "method 'onClick'");
    viewTvOthreLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFingerprintActivity target = this.target;
    // A second unbind() finds target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_fingerprint_icon = null;
    target.iv_icon = null;
    target.tv_fingerprint_desc = null;
    target.iv_portrait = null;
    target.tv_user_name = null;

    // Detaching listeners releases the activity reference held by each anonymous listener.
    viewTvCasualLock.setOnClickListener(null);
    viewTvCasualLock = null;
    viewTvOthreLogin.setOnClickListener(null);
    viewTvOthreLogin = null;
  }
}
