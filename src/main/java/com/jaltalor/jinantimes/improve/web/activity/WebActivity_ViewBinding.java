/*
 * Adds WebActivity's own views on top of what BaseWebviewActivity_ViewBinding binds: the
 * collection count text, the right toolbar icon, and the collection icon whose clicks go to click.
 * The base constructor runs first, and unbind clears this class's bindings before handing over to
 * the base unbind.
 */
package com.jaltalor.jinantimes.improve.web.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.detail.web.BaseWebviewActivity_ViewBinding;

/**
 * Binds the views and click handlers of WebActivity.
 */
public class WebActivity_ViewBinding extends BaseWebviewActivity_ViewBinding {
  /**
   * Separate from the base class's target and cleared on its own, so each level can detect a
   * repeated unbind.
   */
  private WebActivity target;

  private View viewIvToolbarCollection;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    // Base views are bound first; a missing base view throws before anything here is touched.
    super(target, source);

    this.target = target;

    View view;
    target.tv_toolbar_collection_num = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_collection_num, "field 'tv_toolbar_collection_num'", TextView.class);
    // One lookup provides both the iv_toolbar_collection field and the click target.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_collection, "field 'iv_toolbar_collection' and method 'click'");
    target.iv_toolbar_collection = Utils.castView(view, R.id.iv_toolbar_collection, "field 'iv_toolbar_collection'", ImageView.class);
    viewIvToolbarCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so click receives the view that fired.
        target.click(p0);
      }
    });
    // Bound as a field only; no listener is set on it here.
    target.iv_toolbar_right = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'iv_toolbar_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws here, before super.unbind could run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toolbar_collection_num = null;
    target.iv_toolbar_collection = null;
    target.iv_toolbar_right = null;

    viewIvToolbarCollection.setOnClickListener(null);
    viewIvToolbarCollection = null;

    // Runs last, so the base bindings are cleared after this class's own.
    super.unbind();
  }
}
