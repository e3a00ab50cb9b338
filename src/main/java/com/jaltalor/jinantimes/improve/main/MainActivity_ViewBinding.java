/*
 * Connects MainActivity to its layout: nine image and text views are stored in the activity's
 * fields, and five clickable containers all route to the activity's single onClick. The containers
 * are kept in fields only so unbind can remove their listeners. unbind then clears every field and
 * throws if called a second time.
 */
package com.jaltalor.jinantimes.improve.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views and click handlers of MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set back to null by unbind.
   */
  private MainActivity target;

  /**
   * Clickable containers, held so unbind can detach them.
   */
  private View viewRlInformation;

  private View viewRlShortVideo;

  private View viewRlThryHad;

  private View viewRlBigShot;

  private View viewRlMy;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws, naming the field in
    // the message.
    target.mIv_news = Utils.findRequiredViewAsType(source, R.id.main_iv_news, "field 'mIv_news'", ImageView.class);
    target.mIv_video = Utils.findRequiredViewAsType(source, R.id.main_iv_video, "field 'mIv_video'", ImageView.class);
    target.mIv_vip = Utils.findRequiredViewAsType(source, R.id.main_iv_vip, "field 'mIv_vip'", ImageView.class);
    target.mIv_my = Utils.findRequiredViewAsType(source, R.id.main_iv_my, "field 'mIv_my'", ImageView.class);
    target.mTv_information = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'mTv_information'", TextView.class);
    // The id and field names differ in places, for example tv_short_video fills mTv_video and
    // main_iv_thry_had fills mIv_they_had; the quoted text uses the field name.
    target.mTv_video = Utils.findRequiredViewAsType(source, R.id.tv_short_video, "field 'mTv_video'", TextView.class);
    target.mTv_they_had = Utils.findRequiredViewAsType(source, R.id.tv_they_had, "field 'mTv_they_had'", TextView.class);
    target.my_mark = Utils.findRequiredViewAsType(source, R.id.my_mark, "field 'my_mark'", TextView.class);
    target.mIv_they_had = Utils.findRequiredViewAsType(source, R.id.main_iv_thry_had, "field 'mIv_they_had'", ImageView.class);
    // All five containers call onClick with the clicked view, so onClick must tell them apart by
    // id.
    view = Utils.findRequiredView(source, R.id.rl_information, "method 'onClick'");
    viewRlInformation = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_short_video, "method 'onClick'");
    viewRlShortVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_thry_had, "method 'onClick'");
    viewRlThryHad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_big_shot, "method 'onClick'");
    viewRlBigShot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my, "method 'onClick'");
    viewRlMy = view;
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
    MainActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_news = null;
    target.mIv_video = null;
    target.mIv_vip = null;
    target.mIv_my = null;
    target.mTv_information = null;
    target.mTv_video = null;
    target.mTv_they_had = null;
    target.my_mark = null;
    target.mIv_they_had = null;

    // Listeners are removed before the references are dropped, so the views no longer refer back
    // to the activity.
    viewRlInformation.setOnClickListener(null);
    viewRlInformation = null;
    viewRlShortVideo.setOnClickListener(null);
    viewRlShortVideo = null;
    viewRlThryHad.setOnClickListener(null);
    viewRlThryHad = null;
    viewRlBigShot.setOnClickListener(null);
    viewRlBigShot = null;
    viewRlMy.setOnClickListener(null);
    viewRlMy = null;
  }
}
