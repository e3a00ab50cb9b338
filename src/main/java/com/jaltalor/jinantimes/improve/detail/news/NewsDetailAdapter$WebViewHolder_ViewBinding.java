/*
 * Binds the single JaltalorWebView of a WebViewHolder and nulls the field in unbind().
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.detail.web.JaltalorWebView;

/**
 * Binds the views of NewsDetailAdapter.WebViewHolder.
 */
public class NewsDetailAdapter$WebViewHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.WebViewHolder target;

  @UiThread
  public NewsDetailAdapter$WebViewHolder_ViewBinding( NewsDetailAdapter.WebViewHolder target, View source) {
    this.target = target;

    // The view under item_webview must be a JaltalorWebView or a subclass of it, or binding
    // throws.
    target.mView = Utils.findRequiredViewAsType(source, R.id.item_webview, "field 'mView'", JaltalorWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.WebViewHolder target = this.target;
    // Nulling mView only drops the holder's reference; the web view itself is not torn down here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView = null;
  }
}
