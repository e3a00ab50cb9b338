/*
 * Binds the fragment's three annotated views from the inflated layout and routes clicks on the gif
 * view to play() through a debouncing listener. unbind clears those fields and the click listener,
 * and fails if it is called a second time.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;

import pl.droidsonroids.gif.GifImageView;

public class BulletinTodayFragment_ViewBinding implements Unbinder {
  private BulletinTodayFragment target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View gifView;

  @UiThread
  public BulletinTodayFragment_ViewBinding(final BulletinTodayFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.bulletin_iv_gif, "field 'mIv_gif' and method 'play'");
    target.mIv_gif = Utils.castView(view, R.id.bulletin_iv_gif, "field 'mIv_gif'", GifImageView.class);
    gifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.main_bulletin_today, "field 'emptyLayout'", EmptyLayout.class);
    target.mLay_bootom = Utils.findRequiredViewAsType(source, R.id.bulletin_ll_bootom, "field 'mLay_bootom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletinTodayFragment target = this.target;
    // target is cleared on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIv_gif = null;
    target.emptyLayout = null;
    target.mLay_bootom = null;

    gifView.setOnClickListener(null);
    gifView = null;
  }
}
