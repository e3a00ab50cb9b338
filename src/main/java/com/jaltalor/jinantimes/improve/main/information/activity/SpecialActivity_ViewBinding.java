/*
 * Extends the BaseTitleActivity binding, whose constructor binds the base title views. This class
 * then fills SpecialActivity's mEmptyLayout, mWebView and progressBar fields and routes debounced
 * clicks on the toolbar's right icon to target.onClick. unbind() clears those fields and the
 * listener, then calls super.unbind(), and it throws if called a second time.
 */
package com.jaltalor.jinantimes.improve.main.information.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;
import com.jaltalor.jinantimes.improve.detail.web.JaltalorWebView;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;

/**
 * Binds the views and click handlers of SpecialActivity.
 */
public class SpecialActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SpecialActivity target;

  /**
   * Kept so unbind() can remove the click listener, which holds a reference to the activity.
   */
  private View viewIvToolbarTitleRight;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    // super runs first, so base-class views are bound before this class's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.lay_error, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", JaltalorWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_title_right, "method 'onClick'");
    viewIvToolbarTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.mWebView = null;
    target.progressBar = null;

    viewIvToolbarTitleRight.setOnClickListener(null);
    viewIvToolbarTitleRight = null;

    // Calling super last clears the base bindings after this class's own fields.
    super.unbind();
  }
}
