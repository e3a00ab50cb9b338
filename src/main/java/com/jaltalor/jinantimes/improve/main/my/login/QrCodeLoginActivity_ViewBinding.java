/*
 * Binds QrCodeLoginActivity. The title text is stored in an activity field, and three views are
 * wired to the distinct no-argument methods back(), cancle() and login() instead of a shared
 * onClick. Each listener view is held here so unbind(), allowed once, can detach it.
 */
package com.jaltalor.jinantimes.improve.main.my.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views and click handlers of QrCodeLoginActivity.
 */
public class QrCodeLoginActivity_ViewBinding implements Unbinder {
  private QrCodeLoginActivity target;

  private View viewBack;

  private View viewCancle;

  private View viewLogin;

  @UiThread
  public QrCodeLoginActivity_ViewBinding(QrCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeLoginActivity_ViewBinding(final QrCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The clicked view is not passed on; each listener maps one view to one method, so no dispatch
    // on id is needed.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "method 'cancle'");
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeLoginActivity target = this.target;
    // Clearing target before the views makes a repeated call throw rather than act twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    // Removing the listeners drops their captured reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
