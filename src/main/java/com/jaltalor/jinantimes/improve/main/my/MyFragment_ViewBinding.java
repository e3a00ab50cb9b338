package com.jaltalor.jinantimes.improve.main.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of MyFragment.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding( MyFragment target, View source) {
    this.target = target;

    target.rl_scan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
    target.tv_message_red_mark = Utils.findRequiredViewAsType(source, R.id.my_sign, "field 'tv_message_red_mark'", TextView.class);
    target.tv_community_red_mark = Utils.findRequiredViewAsType(source, R.id.tv_community_red_mark, "field 'tv_community_red_mark'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_user_login = Utils.findRequiredViewAsType(source, R.id.ll_user_login, "field 'll_user_login'", LinearLayout.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.fl_head = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'fl_head'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_scan = null;
    target.tv_message_red_mark = null;
    target.tv_community_red_mark = null;
    target.iv_bg = null;
    target.ll_top = null;
    target.ll_user_login = null;
    target.ll_user = null;
    target.iv_portrait = null;
    target.tv_name = null;
    target.fl_head = null;
  }
}
