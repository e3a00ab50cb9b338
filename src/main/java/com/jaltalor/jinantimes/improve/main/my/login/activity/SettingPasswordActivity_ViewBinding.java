/*
 * Binds SettingPasswordActivity over BaseTitleActivity_ViewBinding. One ClearEditText input is
 * stored in a field. iv_display and tv_commit are both stored and given debounced listeners that
 * pass the tapped view to onClick(View). The base constructor runs before these lookups, and the
 * base unbind() runs after this class clears its own state.
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;
import com.jaltalor.jinantimes.improve.widget.ClearEditText;

/**
 * Binds the views and click handlers of SettingPasswordActivity.
 */
public class SettingPasswordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SettingPasswordActivity target;

  private View viewIvDisplay;

  private View viewTvCommit;

  @UiThread
  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    super(target, source);

    // Assigned after super(...) because Java requires the super call first; the base binding keeps
    // its own reference.
    this.target = target;

    View view;
    target.et_set_password = Utils.findRequiredViewAsType(source, R.id.et_set_password, "field 'et_set_password'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_display, "field 'iv_display' and method 'onClick'");
    target.iv_display = Utils.castView(view, R.id.iv_display, "field 'iv_display'", ImageView.class);
    viewIvDisplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    // If tv_commit is missing from the layout or is not a TextView, binding fails here with
    // IllegalStateException.
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind() throws at the check above.
    this.target = null;

    target.et_set_password = null;
    target.iv_display = null;
    target.tv_commit = null;

    // Detaches listeners so no anonymous listener keeps the activity reachable through these
    // views.
    viewIvDisplay.setOnClickListener(null);
    viewIvDisplay = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;

    super.unbind();
  }
}
