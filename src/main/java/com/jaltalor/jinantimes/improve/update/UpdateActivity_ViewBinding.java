/*
 * Binds UpdateActivity's two text views and routes both button clicks to its onClick, which tells
 * them apart by view id. unbind undoes all of it once; a second call throws.
 */
package com.jaltalor.jinantimes.improve.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of UpdateActivity once and routes its clicks; unbind() clears them.
 */
public class UpdateActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private UpdateActivity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View viewBtnUpdate;

  private View viewBtnCancel;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Without an explicit root, views are searched in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.tv_update_version = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tv_update_version'", TextView.class);
    target.tv_update_info = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tv_update_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
    viewBtnUpdate = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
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
    UpdateActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_update_version = null;
    target.tv_update_info = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
