/*
 * Wires a BulletionTodayActivity to its layout. The constructor stores the activity, writes the
 * found title TextView into its mTv_title field and attaches a debounced click listener to the
 * back view that calls target.back(). unbind() reverses these steps and can run only once.
 */
package com.jaltalor.jinantimes.improve.main.information.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of BulletionTodayActivity once and routes its clicks; unbind() clears them.
 */
public class BulletionTodayActivity_ViewBinding implements Unbinder {
  private BulletionTodayActivity target;

  private View viewBack;

  @UiThread
  public BulletionTodayActivity_ViewBinding(BulletionTodayActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BulletionTodayActivity_ViewBinding(final BulletionTodayActivity target, View source) {
    this.target = target;

    View view;
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletionTodayActivity target = this.target;
    // The first unbind() nulls target, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_title = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
