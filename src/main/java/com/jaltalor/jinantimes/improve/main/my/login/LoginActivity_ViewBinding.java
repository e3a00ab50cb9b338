/*
 * Connects LoginActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and attaches debounced listeners. Every listener forwards the
 * clicked view to the activity's single onClick(View), so the activity knows which view was
 * tapped. Views with listeners are also kept in private fields of this binding so unbind() can
 * detach them. Construct it once the content view is set, and call unbind() exactly once, because
 * a second call throws.
 */
package com.jaltalor.jinantimes.improve.main.my.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.ClearEditText;

/**
 * Binds the views and click handlers of LoginActivity.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which sets it to null; that null is how a
   * repeated unbind() is detected.
   */
  private LoginActivity target;

  /**
   * Each view* field keeps a view with a listener so unbind() can detach it; five of them (back,
   * the three login icons and the register-agreement view) are not stored on the activity at all.
   */
  private View viewIbBack;

  private View viewIvLoginQq;

  private View viewIvLoginWeixin;

  private View viewIvLoginSina;

  private View viewTvPwdForget;

  private View viewIvDisplay;

  private View viewTvRegisterAgreement;

  private View viewTvToPwdLogin;

  private View viewTvLoginVerification;

  private View viewTvLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from the layout or the view has another type, so a layout change surfaces here rather than
    // as a later null.
    target.et_login_invitation = Utils.findRequiredViewAsType(source, R.id.et_login_invitation, "field 'et_login_invitation'", ClearEditText.class);
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", ClearEditText.class);
    target.et_login_sms_code = Utils.findRequiredViewAsType(source, R.id.et_login_sms_code, "field 'et_login_sms_code'", ClearEditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", ClearEditText.class);
    // Views that are both fields and click targets are found once and cast for the field, and the
    // same instance is kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_login_verification, "field 'tv_login_verification' and method 'onClick'");
    target.tv_login_verification = Utils.castView(view, R.id.tv_login_verification, "field 'tv_login_verification'", TextView.class);
    viewTvLoginVerification = view;
    // DebouncingOnClickListener shares one enabled flag across instances, so after a click on any
    // bound view, further clicks are dropped until the main thread runs the re-enable it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so onClick receives which of the views was tapped.
        target.onClick(p0);
      }
    });
    target.ll_register_agreement = Utils.findRequiredViewAsType(source, R.id.ll_register_agreement, "field 'll_register_agreement'", LinearLayout.class);
    target.rl_verify = Utils.findRequiredViewAsType(source, R.id.rl_verify, "field 'rl_verify'", RelativeLayout.class);
    target.rl_invite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rl_invite'", RelativeLayout.class);
    target.rl_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_display, "field 'iv_display' and method 'onClick'");
    target.iv_display = Utils.castView(view, R.id.iv_display, "field 'iv_display'", ImageView.class);
    viewIvDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pwd_login, "field 'tv_to_pwd_login' and method 'onClick'");
    target.tv_to_pwd_login = Utils.castView(view, R.id.tv_to_pwd_login, "field 'tv_to_pwd_login'", TextView.class);
    viewTvToPwdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_forget, "field 'tv_pwd_forget' and method 'onClick'");
    target.tv_pwd_forget = Utils.castView(view, R.id.tv_pwd_forget, "field 'tv_pwd_forget'", TextView.class);
    viewTvPwdForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are bound only for their click: the activity gets no field for them, and
    // a missing id still throws.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
    viewIvLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weixin, "method 'onClick'");
    viewIvLoginWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_sina, "method 'onClick'");
    viewIvLoginSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'onClick'");
    viewTvRegisterAgreement = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes a repeated unbind() fail fast instead of clearing the same views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so code running after unbind() sees null rather than stale
    // views.
    target.et_login_invitation = null;
    target.et_login_phone = null;
    target.et_login_sms_code = null;
    target.et_login_password = null;
    target.tv_login_verification = null;
    target.ll_register_agreement = null;
    target.rl_verify = null;
    target.rl_invite = null;
    target.rl_password = null;
    target.tv_login = null;
    target.iv_display = null;
    target.tv_to_pwd_login = null;
    target.tv_pwd_forget = null;

    // Removing each listener drops that anonymous listener's reference to the activity, which it
    // captured as the final constructor parameter.
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
    viewIvLoginQq.setOnClickListener(null);
    viewIvLoginQq = null;
    viewIvLoginWeixin.setOnClickListener(null);
    viewIvLoginWeixin = null;
    viewIvLoginSina.setOnClickListener(null);
    viewIvLoginSina = null;
    viewTvPwdForget.setOnClickListener(null);
    viewTvPwdForget = null;
    viewIvDisplay.setOnClickListener(null);
    viewIvDisplay = null;
    viewTvRegisterAgreement.setOnClickListener(null);
    viewTvRegisterAgreement = null;
    viewTvToPwdLogin.setOnClickListener(null);
    viewTvToPwdLogin = null;
    viewTvLoginVerification.setOnClickListener(null);
    viewTvLoginVerification = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
