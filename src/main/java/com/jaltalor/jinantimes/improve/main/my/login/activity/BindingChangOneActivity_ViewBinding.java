/*
 * Connects BindingChangOneActivity's layout to its fields and click handler. The constructor finds
 * each required view by id and casts it, and the next-step view gets a debouncing listener that
 * forwards to the activity's onClick. unbind may run only once; it clears the fields, detaches the
 * listener and then lets the base binding clean up.
 */
package com.jaltalor.jinantimes.improve.main.my.login.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;

public class BindingChangOneActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BindingChangOneActivity target;

  private View tvPropagationView;

  @UiThread
  public BindingChangOneActivity_ViewBinding(BindingChangOneActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingChangOneActivity_ViewBinding(final BindingChangOneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_verification_phone = Utils.findRequiredViewAsType(source, R.id.tv_verification_phone, "field 'tv_verification_phone'", EditText.class);
    target.tv_verification_old_phone = Utils.findRequiredViewAsType(source, R.id.tv_verification_old_phone, "field 'tv_verification_old_phone'", TextView.class);
    target.tv_verification_old_phone_trim = Utils.findRequiredViewAsType(source, R.id.tv_verification_old_phone_trim, "field 'tv_verification_old_phone_trim'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_propagation, "field 'tv_propagation' and method 'onClick'");
    target.tv_propagation = Utils.castView(view, R.id.tv_propagation, "field 'tv_propagation'", TextView.class);
    // Keeps the clicked view so unbind can remove the same listener later.
    tvPropagationView = view;
    // ButterKnife's debouncing listener guards against double taps, so a quick repeat does not
    // start a second request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingChangOneActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_verification_phone = null;
    target.tv_verification_old_phone = null;
    target.tv_verification_old_phone_trim = null;
    target.tv_propagation = null;

    tvPropagationView.setOnClickListener(null);
    tvPropagationView = null;

    super.unbind();
  }
}
