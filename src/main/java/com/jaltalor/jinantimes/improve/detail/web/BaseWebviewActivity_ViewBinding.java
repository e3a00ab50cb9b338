/*
 * Looks up BaseWebviewActivity's toolbar and toolbar title in its layout and stores them in the
 * activity; unbind nulls them and throws if called twice. NewsDetailActivity_ViewBinding extends
 * this class, calling this constructor first and this unbind last.
 */
package com.jaltalor.jinantimes.improve.detail.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of BaseWebviewActivity once; unbind() clears them.
 */
public class BaseWebviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; null once unbound.
   */
  private BaseWebviewActivity target;

  @UiThread
  public BaseWebviewActivity_ViewBinding(BaseWebviewActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebviewActivity_ViewBinding(BaseWebviewActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a different view type makes the lookup throw.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
