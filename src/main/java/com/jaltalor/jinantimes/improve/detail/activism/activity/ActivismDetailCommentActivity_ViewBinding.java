/*
 * Binds ActivismDetailCommentActivity's views. It finds et_coment and the toolbar's right TextView
 * in the source view, and routes clicks on that TextView to target.onClick through a
 * DebouncingOnClickListener. unbind reverses this by clearing both fields and the listener before
 * the base title bindings are released.
 */
package com.jaltalor.jinantimes.improve.detail.activism.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;

public class ActivismDetailCommentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ActivismDetailCommentActivity target;

  private View viewTvToolbarTitleRight;

  @UiThread
  public ActivismDetailCommentActivity_ViewBinding(ActivismDetailCommentActivity target) {
    // For an activity, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivismDetailCommentActivity_ViewBinding(final ActivismDetailCommentActivity target,
      View source) {
    // The base title views are bound first, then the two fields of this screen.
    super(target, source);

    this.target = target;

    target.et_coment = Utils.findRequiredViewAsType(source, R.id.et_coment, "field 'et_coment'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_toolbar_title_right, "field 'tv_toolbar_title_right' and method 'onClick'");
    target.tv_toolbar_title_right = Utils.castView(view, R.id.tv_toolbar_title_right, "field 'tv_toolbar_title_right'", TextView.class);
    viewTvToolbarTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivismDetailCommentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_coment = null;
    target.tv_toolbar_title_right = null;

    viewTvToolbarTitleRight.setOnClickListener(null);
    viewTvToolbarTitleRight = null;

    super.unbind();
  }
}
