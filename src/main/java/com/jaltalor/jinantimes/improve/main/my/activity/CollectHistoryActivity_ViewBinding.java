/*
 * Binds CollectHistoryActivity's views and clicks by id. The constructor finds each required view
 * in the source tree, assigns the activity's fields and attaches debounced listeners that forward
 * to clear, delete, checkAll and back. It keeps the four clickable views so unbind can null the
 * activity's fields and detach their listeners. unbind may run only once.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CollectHistoryActivity_ViewBinding implements Unbinder {
  private CollectHistoryActivity target;

  /**
   * Holds the head_right view so unbind can detach its listener.
   */
  private View view2131296484;

  private View view2131297019;

  private View view2131297000;

  private View view2131296327;

  @UiThread
  public CollectHistoryActivity_ViewBinding(CollectHistoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectHistoryActivity_ViewBinding(final CollectHistoryActivity target, View source) {
    this.target = target;

    View view;
    // If a required view is missing or has the wrong type, binding fails with an exception that
    // names the field.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeView'", SwipeMenuRecyclerView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTv_title'", TextView.class);
    // head_right is both the mIv_right field and the trigger for clear().
    view = Utils.findRequiredView(source, R.id.head_right, "field 'mIv_right' and method 'clear'");
    target.mIv_right = Utils.castView(view, R.id.head_right, "field 'mIv_right'", TextView.class);
    view2131296484 = view;
    // The debouncing listener ignores a click arriving right after another one, so a double tap
    // runs clear() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_num, "field 'mTv_delNum' and method 'delete'");
    target.mTv_delNum = Utils.castView(view, R.id.tv_del_num, "field 'mTv_delNum'", TextView.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.ll_edit_bottom = Utils.findRequiredViewAsType(source, R.id.ll_edit_bottom, "field 'll_edit_bottom'", LinearLayout.class);
    // tv_check_all and back are bound only as click targets, with no field.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'checkAll'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296327 = view;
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
    CollectHistoryActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.swipeView = null;
    target.mTv_title = null;
    target.mIv_right = null;
    target.mTv_delNum = null;
    target.swipeToLoadLayout = null;
    target.ll_edit_bottom = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view2131296484.setOnClickListener(null);
    view2131296484 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
