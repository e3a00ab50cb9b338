/*
 * Fills HtmlWebActivity's web view, empty-state layout, title and right-hand header text, and
 * wires the header's right text to share and the back view to back. The constructor must run
 * before any of those fields are used. unbind clears them and detaches both listeners, and may be
 * called only once.
 */
package com.jaltalor.jinantimes.improve.web.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;

/**
 * Binds the views and click handlers of HtmlWebActivity.
 */
public class HtmlWebActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means unbinding already happened.
   */
  private HtmlWebActivity target;

  private View viewBack;

  private View viewHeadRight;

  @UiThread
  public HtmlWebActivity_ViewBinding(HtmlWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HtmlWebActivity_ViewBinding(final HtmlWebActivity target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws if its id is absent, so the layout must contain web_view,
    // html_empty, head_right, title and back.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.html_empty, "field 'emptyLayout'", EmptyLayout.class);
    // head_right is looked up once and serves both as the mTv_right field and as the share button.
    view = Utils.findRequiredView(source, R.id.head_right, "field 'mTv_right' and method 'share'");
    // castView checks that the found view is a TextView before assigning it.
    target.mTv_right = Utils.castView(view, R.id.head_right, "field 'mTv_right'", TextView.class);
    viewHeadRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // share takes no view argument, so the clicked view is dropped.
        target.share();
      }
    });
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    // back has no field; viewBack is kept only so unbind can remove its listener.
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
    HtmlWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields become null, so any use of them after unbind fails.
    target.webView = null;
    target.emptyLayout = null;
    target.mTv_right = null;
    target.mTv_title = null;

    // Both views are non-null here because the constructor either found them or threw.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHeadRight.setOnClickListener(null);
    viewHeadRight = null;
  }
}
