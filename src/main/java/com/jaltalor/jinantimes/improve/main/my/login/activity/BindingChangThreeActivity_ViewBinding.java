/*
 * Wires BindingChangThreeActivity's view fields and click handling. The constructor looks up each
 * required view in the source view and stores it on the activity. For the three clickable views it
 * also attaches a debounced listener that forwards to onClick. unbind reverses this and must be
 * called only once; a second call throws.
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

public class BindingChangThreeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held until unbind so it can clear the activity's fields; null afterwards marks the binding as
   * cleared.
   */
  private BindingChangThreeActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View tvNewVerificationView;

  private View ivNewVerificationView;

  private View tvBindingView;

  @UiThread
  public BindingChangThreeActivity_ViewBinding(BindingChangThreeActivity target) {
    // With no source view given, the activity's window decor view is searched, since it holds the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingChangThreeActivity_ViewBinding(final BindingChangThreeActivity target,
      View source) {
    // super binds the fields declared by the base title activity first.
    super(target, source);

    this.target = target;

    target.et_binding_phone = Utils.findRequiredViewAsType(source, R.id.et_binding_phone, "field 'et_binding_phone'", EditText.class);
    target.rl_img_verif = Utils.findRequiredViewAsType(source, R.id.rl_img_verif, "field 'rl_img_verif'", RelativeLayout.class);
    target.et_img_verif = Utils.findRequiredViewAsType(source, R.id.et_img_verif, "field 'et_img_verif'", EditText.class);
    target.rl_verif = Utils.findRequiredViewAsType(source, R.id.rl_verif, "field 'rl_verif'", RelativeLayout.class);
    target.et_verif = Utils.findRequiredViewAsType(source, R.id.et_verif, "field 'et_verif'", EditText.class);
    View view;
    // The description names both the field and the method, so an error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.tv_new_verification, "field 'tv_new_verification' and method 'onClick'");
    target.tv_new_verification = Utils.castView(view, R.id.tv_new_verification, "field 'tv_new_verification'", TextView.class);
    tvNewVerificationView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_verification, "field 'iv_new_verification' and method 'onClick'");
    target.iv_new_verification = Utils.castView(view, R.id.iv_new_verification, "field 'iv_new_verification'", ImageView.class);
    ivNewVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_binding, "field 'tv_binding' and method 'onClick'");
    target.tv_binding = Utils.castView(view, R.id.tv_binding, "field 'tv_binding'", TextView.class);
    tvBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingChangThreeActivity target = this.target;
    // A second unbind finds the null target and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_binding_phone = null;
    target.rl_img_verif = null;
    target.et_img_verif = null;
    target.rl_verif = null;
    target.et_verif = null;
    target.tv_new_verification = null;
    target.iv_new_verification = null;
    target.tv_binding = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvNewVerificationView.setOnClickListener(null);
    tvNewVerificationView = null;
    ivNewVerificationView.setOnClickListener(null);
    ivNewVerificationView = null;
    tvBindingView.setOnClickListener(null);
    tvBindingView = null;

    // Base class fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
