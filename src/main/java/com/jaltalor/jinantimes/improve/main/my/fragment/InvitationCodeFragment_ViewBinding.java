/*
 * Connects InvitationCodeFragment's annotated fields to views found in the given root view, and
 * wires the button's clicks to the fragment's onClick. The constructor fills every field, and
 * unbind clears them so the fragment holds no views after they are destroyed. unbind may run only
 * once; a second call throws.
 */
package com.jaltalor.jinantimes.improve.main.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;

public class InvitationCodeFragment_ViewBinding implements Unbinder {
  private InvitationCodeFragment target;

  /**
   * Holds the button so unbind can remove its click listener.
   */
  private View view2131296990;

  @UiThread
  public InvitationCodeFragment_ViewBinding(final InvitationCodeFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing from the layout; the message names the
    // field and method for the error.
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'tv_btn' and method 'onClick'");
    target.tv_btn = Utils.castView(view, R.id.tv_btn, "field 'tv_btn'", TextView.class);
    view2131296990 = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_num_point = Utils.findRequiredViewAsType(source, R.id.tv_num_point, "field 'tv_num_point'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_hint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tv_hint2'", TextView.class);
    target.rl_yes_phone = Utils.findRequiredViewAsType(source, R.id.rl_yes_phone, "field 'rl_yes_phone'", RelativeLayout.class);
    target.ll_no_phone = Utils.findRequiredViewAsType(source, R.id.ll_no_phone, "field 'll_no_phone'", LinearLayout.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_btn = null;
    target.tv_num = null;
    target.tv_num_point = null;
    target.tv_code = null;
    target.tv_hint = null;
    target.tv_hint2 = null;
    target.rl_yes_phone = null;
    target.ll_no_phone = null;
    target.error_layout = null;

    view2131296990.setOnClickListener(null);
    view2131296990 = null;
  }
}
