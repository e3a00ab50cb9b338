/*
 * Binds ResetPasswordActivity on top of BaseTitleActivity_ViewBinding. It stores three
 * ClearEditText inputs (et_reset_phone, et_reset_sms_code, et_reset_password), two layout rows and
 * three clickable views: tv_reset, iv_display and tv_reset_verification. All three clickable views
 * forward the tapped view to the activity's onClick(View). The base constructor runs first with
 * the same target and root, and unbind() clears this class's state before calling the base
 * unbind().
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;
import com.jaltalor.jinantimes.improve.widget.ClearEditText;

/**
 * Binds the views and click handlers of ResetPasswordActivity.
 */
public class ResetPasswordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Separate from the base binding's reference; set to null by the first unbind(), after which any
   * further call throws.
   */
  private ResetPasswordActivity target;

  private View viewIvDisplay;

  private View viewTvResetVerification;

  private View viewTvReset;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Looks views up from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Found once as a plain View and cast for the activity field, with the same instance kept for
    // removing its listener later; a wrong type or missing id throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onClick'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_reset_pwd = Utils.findRequiredViewAsType(source, R.id.rl_reset_pwd, "field 'rl_reset_pwd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_display, "field 'iv_display' and method 'onClick'");
    target.iv_display = Utils.castView(view, R.id.iv_display, "field 'iv_display'", ImageView.class);
    viewIvDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_reset_phone = Utils.findRequiredViewAsType(source, R.id.et_reset_phone, "field 'et_reset_phone'", ClearEditText.class);
    target.et_reset_sms_code = Utils.findRequiredViewAsType(source, R.id.et_reset_sms_code, "field 'et_reset_sms_code'", ClearEditText.class);
    target.et_reset_password = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'et_reset_password'", ClearEditText.class);
    target.rl_reset_verify = Utils.findRequiredViewAsType(source, R.id.rl_reset_verify, "field 'rl_reset_verify'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_verification, "field 'tv_reset_verification' and method 'onClick'");
    target.tv_reset_verification = Utils.castView(view, R.id.tv_reset_verification, "field 'tv_reset_verification'", TextView.class);
    viewTvResetVerification = view;
    // All three listeners share the global debounce flag, so a tap on tv_reset followed by a tap
    // on this view in the same main-thread pass yields one callback.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_reset = null;
    target.rl_reset_pwd = null;
    target.iv_display = null;
    target.et_reset_phone = null;
    target.et_reset_sms_code = null;
    target.et_reset_password = null;
    target.rl_reset_verify = null;
    target.tv_reset_verification = null;

    // Listener removal order is independent of bind order; each removal only drops that view's
    // reference to the activity.
    viewIvDisplay.setOnClickListener(null);
    viewIvDisplay = null;
    viewTvResetVerification.setOnClickListener(null);
    viewTvResetVerification = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;

    super.unbind();
  }
}
