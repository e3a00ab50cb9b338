/*
 * Connects SettingActivity to its layout. Four display views and the logout text are stored into
 * the activity, and seven click sources, logout included, get debounced listeners that all forward
 * to the activity's onClick, which switches on the view's id. The click views are kept in fields
 * so unbind can detach each listener; unbind clears the activity's fields, then the listeners,
 * then the base title bindings.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Looks up the views of SettingActivity once and routes its clicks; unbind() clears them.
 */
public class SettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Doubles as the bound flag: null after unbind, which makes a second unbind throw.
   */
  private SettingActivity target;

  /**
   * The click-source fields exist only so unbind can remove their listeners.
   */
  private View viewRlAccountBinding;

  private View viewRlClearCache;

  private View viewRlCheckUpdate;

  private View viewRlDebugInfo;

  private View viewTvLogout;

  private View viewRlTextSize;

  private View viewRlAboutUs;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.sb_fingerprint = Utils.findRequiredViewAsType(source, R.id.sb_fingerprint, "field 'sb_fingerprint'", SwitchButton.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_text_size = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
    // tv_logout is both a field and a click source, so it is found once as a plain View and then
    // cast; the cast throws if the layout puts another type under that id.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onClick'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    // The same view is kept again as viewTvLogout because the activity's field is nulled
    // separately in unbind.
    viewTvLogout = view;
    // Debouncing drops a tap that arrives before the previous debounced click is released, so a
    // double tap does not start two logout requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The six row views need no field in the activity; only the click route is wired.
    view = Utils.findRequiredView(source, R.id.rl_account_binding, "method 'onClick'");
    viewRlAccountBinding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_text_size, "method 'onClick'");
    viewRlTextSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    viewRlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onClick'");
    viewRlCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_debug_info, "method 'onClick'");
    viewRlDebugInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_fingerprint = null;
    target.tv_cache_size = null;
    target.tv_version = null;
    target.tv_logout = null;
    target.tv_text_size = null;

    // Each listener is removed before its field is dropped, so no anonymous listener keeps the
    // activity reachable through the views.
    viewRlAccountBinding.setOnClickListener(null);
    viewRlAccountBinding = null;

    viewRlClearCache.setOnClickListener(null);
    viewRlClearCache = null;

    viewRlCheckUpdate.setOnClickListener(null);
    viewRlCheckUpdate = null;

    viewRlDebugInfo.setOnClickListener(null);
    viewRlDebugInfo = null;

    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;

    viewRlTextSize.setOnClickListener(null);
    viewRlTextSize = null;

    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;

    // Base bindings are released after this class's own.
    super.unbind();
  }
}
