/*
 * Connects BindingChangTwoActivity to its layout. The constructor looks up each view in source,
 * assigns it to the matching activity field, and gives the three clickable views listeners that
 * forward to the activity's onClick. Each clickable view is also kept in a field of its own, so
 * unbind can remove its listener after the activity's fields are nulled. A missing id or a view of
 * the wrong type makes the lookup throw, and the message names the field.
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;

public class BindingChangTwoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Activity being bound; unbind nulls it, which is how a second unbind is detected.
   */
  private BindingChangTwoActivity target;

  private View view2131297092;

  private View view2131296582;

  private View view2131297084;

  @UiThread
  public BindingChangTwoActivity_ViewBinding(BindingChangTwoActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingChangTwoActivity_ViewBinding(final BindingChangTwoActivity target, View source) {
    // The base binding runs first, then this class's fields are filled.
    super(target, source);

    this.target = target;

    View view;
    target.rl_old_img_verif = Utils.findRequiredViewAsType(source, R.id.rl_old_img_verif, "field 'rl_old_img_verif'", RelativeLayout.class);
    target.rl_invite_code = Utils.findRequiredViewAsType(source, R.id.rl_invite_code, "field 'rl_invite_code'", RelativeLayout.class);
    target.et_old_img_verif = Utils.findRequiredViewAsType(source, R.id.et_old_img_verif, "field 'et_old_img_verif'", EditText.class);
    target.rl_old_verif = Utils.findRequiredViewAsType(source, R.id.rl_old_verif, "field 'rl_old_verif'", RelativeLayout.class);
    target.et_old_verif = Utils.findRequiredViewAsType(source, R.id.et_old_verif, "field 'et_old_verif'", EditText.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_old_verification, "field 'tv_old_verification' and method 'onClick'");
    target.tv_old_verification = Utils.castView(view, R.id.tv_old_verification, "field 'tv_old_verification'", TextView.class);
    view2131297092 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which hands
    // the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_old_verification, "field 'iv_old_verification' and method 'onClick'");
    target.iv_old_verification = Utils.castView(view, R.id.iv_old_verification, "field 'iv_old_verification'", ImageView.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingChangTwoActivity target = this.target;
    // A second call finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails fast.
    this.target = null;

    target.rl_old_img_verif = null;
    target.rl_invite_code = null;
    target.et_old_img_verif = null;
    target.rl_old_verif = null;
    target.et_old_verif = null;
    target.et_invite_code = null;
    target.tv_old_verification = null;
    target.iv_old_verification = null;
    target.tv_next = null;

    // Removing the listeners stops the views from calling into the released activity.
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;

    // The base binding releases its own views last.
    super.unbind();
  }
}
