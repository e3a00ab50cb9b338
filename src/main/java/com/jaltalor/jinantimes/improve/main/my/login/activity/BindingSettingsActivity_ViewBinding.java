/*
 * Binds BindingSettingsActivity on top of BaseTitleActivity_ViewBinding. After the base
 * constructor runs with the same target and root, this class looks up three switch buttons, a
 * phone text and a password-setting row into activity fields. It routes their clicks, plus a
 * binding row's click, to the activity's onClick(View). unbind() clears this class's fields and
 * listeners first, then hands off to the base unbind().
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binds the views and click handlers of BindingSettingsActivity.
 */
public class BindingSettingsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Kept separately from the base binding's own reference and typed as the subclass so its fields
   * can be cleared; its null state alone decides whether this class's unbind() throws.
   */
  private BindingSettingsActivity target;

  private View viewRlBinding;

  private View viewSbWechat;

  private View viewSbQq;

  private View viewSbWobo;

  private View viewRlSettingPwd;

  @UiThread
  public BindingSettingsActivity_ViewBinding(BindingSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingSettingsActivity_ViewBinding(final BindingSettingsActivity target, View source) {
    // The base binding runs first, so its lookups and failures happen before any of the fields
    // below are touched.
    super(target, source);

    this.target = target;

    View view;
    // Each SwitchButton is reported through the same onClick(View) as the rows, and the activity
    // receives the switch view itself.
    view = Utils.findRequiredView(source, R.id.sb_qq, "field 'sb_qq' and method 'onClick'");
    target.sb_qq = Utils.castView(view, R.id.sb_qq, "field 'sb_qq'", SwitchButton.class);
    viewSbQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_wobo, "field 'sb_wobo' and method 'onClick'");
    target.sb_wobo = Utils.castView(view, R.id.sb_wobo, "field 'sb_wobo'", SwitchButton.class);
    viewSbWobo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_pwd, "field 'rl_setting_pwd' and method 'onClick'");
    target.rl_setting_pwd = Utils.castView(view, R.id.rl_setting_pwd, "field 'rl_setting_pwd'", RelativeLayout.class);
    viewRlSettingPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_wechat, "field 'sb_wechat' and method 'onClick'");
    target.sb_wechat = Utils.castView(view, R.id.sb_wechat, "field 'sb_wechat'", SwitchButton.class);
    viewSbWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_binding is click-only: it has no activity field, so viewRlBinding is the only reference
    // used to detach it.
    view = Utils.findRequiredView(source, R.id.rl_binding, "method 'onClick'");
    viewRlBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingSettingsActivity target = this.target;
    // Throws before touching anything on a second call, so the base unbind() is not reached twice
    // through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_qq = null;
    target.sb_wobo = null;
    target.tv_phone = null;
    target.rl_setting_pwd = null;
    target.sb_wechat = null;

    viewRlBinding.setOnClickListener(null);
    viewRlBinding = null;
    viewSbWechat.setOnClickListener(null);
    viewSbWechat = null;
    viewSbQq.setOnClickListener(null);
    viewSbQq = null;
    viewSbWobo.setOnClickListener(null);
    viewSbWobo = null;
    viewRlSettingPwd.setOnClickListener(null);
    viewRlSettingPwd = null;

    // Base bindings are released last, after this class has cleared everything it set up.
    super.unbind();
  }
}
