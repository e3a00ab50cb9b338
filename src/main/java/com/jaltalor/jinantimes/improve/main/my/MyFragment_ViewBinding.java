/*
 * Binds MyFragment's profile-screen views and sends every click on its rows, icons and login
 * buttons to the single method target.onClick. The constructor first looks up eight display-only
 * views, then attaches a ButterKnife debouncing listener to each of 17 clickable views. Two of
 * those, ll_user and rl_scan, are also cast into fragment fields. The clickable views are kept in
 * this object's fields so that unbind() can remove every listener and so release the fragment.
 * unbind() nulls the ten fragment fields, then detaches and forgets the 17 click views, and it may
 * run only once.
 */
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of MyFragment, and routes the clicks of its rows and login buttons to
 * target.onClick().
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Click views kept here only so unbind() can remove their listeners. Each listener captures
   * target, so leaving one attached keeps the fragment reachable from the view tree.
   */
  private View ivSettingView;
  private View ivMessageView;
  private View rlReadingHistoryView;
  private View rlMyCollectionView;
  private View llUserView;
  private View llWoleMallView;
  private View rlCommunityView;
  private View tvLoginPhoneView;
  private View tvLoginSinaView;
  private View rlSettingView;
  private View tvLoginQqView;
  private View tvLoginWeixinView;
  private View rlScanView;
  private View llInvitationCodeView;
  private View rlMyPortraitView;
  private View rlMyMakeView;
  private View rlMyRevelationView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // The message red-mark field is filled from id my_sign, not from an id named after the field.
    target.tv_message_red_mark = Utils.findRequiredViewAsType(source, R.id.my_sign, "field 'tv_message_red_mark'", TextView.class);
    target.tv_community_red_mark = Utils.findRequiredViewAsType(source, R.id.tv_community_red_mark, "field 'tv_community_red_mark'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_user_login = Utils.findRequiredViewAsType(source, R.id.ll_user_login, "field 'll_user_login'", LinearLayout.class);
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.fl_head = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'fl_head'", FrameLayout.class);
    // view is reused for each of the 17 click bindings that follow, and each one is copied into
    // its own field before the next lookup overwrites it.
    View view;
    // Every listener calls the same target.onClick(p0), so MyFragment must branch on p0's id to
    // tell the settings icon, rows and login buttons apart.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Because ButterKnife's debouncing guard is shared by all these listeners, a second tap on any
    // bound view is ignored until the first click has been handled and the guard has been reset.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reading_history, "method 'onClick'");
    rlReadingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_collection, "method 'onClick'");
    rlMyCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_user is both a field and a click source. The first lookup checks that the view exists,
    // and the castView below checks its type, and both name the field in any error.
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'll_user' and method 'onClick'");
    // castView throws if ll_user is not a LinearLayout, so the field is set only when the type
    // matches.
    target.ll_user = Utils.castView(view, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wole_mall, "method 'onClick'");
    llWoleMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_community, "method 'onClick'");
    rlCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login buttons, for phone here and the three further buttons below, share the same
    // dispatch through onClick, and none of them gets a fragment field.
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "method 'onClick'");
    tvLoginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_sina, "method 'onClick'");
    tvLoginSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onClick'");
    tvLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_weixin, "method 'onClick'");
    tvLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like ll_user, rl_scan is both stored in a fragment field (as a RelativeLayout) and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rl_scan' and method 'onClick'");
    target.rl_scan = Utils.castView(view, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
    rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitation_code, "method 'onClick'");
    llInvitationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_portrait, "method 'onClick'");
    rlMyPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_make, "method 'onClick'");
    rlMyMakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_revelation, "method 'onClick'");
    rlMyRevelationView = view;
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
    MyFragment target = this.target;
    // The fragment must call unbind() exactly once, and a second call throws before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, including ll_user and rl_scan, which were set
    // through castView. Without this, the fragment would keep its old views after they are
    // released.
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

    // Each click view first loses its listener and then is forgotten. The order matters, because
    // once the field is null there is no way left to reach the view and detach the listener.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    rlReadingHistoryView.setOnClickListener(null);
    rlReadingHistoryView = null;
    rlMyCollectionView.setOnClickListener(null);
    rlMyCollectionView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llWoleMallView.setOnClickListener(null);
    llWoleMallView = null;
    rlCommunityView.setOnClickListener(null);
    rlCommunityView = null;
    tvLoginPhoneView.setOnClickListener(null);
    tvLoginPhoneView = null;
    tvLoginSinaView.setOnClickListener(null);
    tvLoginSinaView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    tvLoginQqView.setOnClickListener(null);
    tvLoginQqView = null;
    tvLoginWeixinView.setOnClickListener(null);
    tvLoginWeixinView = null;
    // rl_scan's listener is removed here even though the fragment field for the same view was
    // already nulled above, because that field and rlScanView are separate references.
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    llInvitationCodeView.setOnClickListener(null);
    llInvitationCodeView = null;
    rlMyPortraitView.setOnClickListener(null);
    rlMyPortraitView = null;
    rlMyMakeView.setOnClickListener(null);
    rlMyMakeView = null;
    rlMyRevelationView.setOnClickListener(null);
    rlMyRevelationView = null;
  }
}
