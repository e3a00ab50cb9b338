/*
 * Connects MySpeechActivity's annotated fields and click methods to views in its layout. The
 * constructor finds each required view by id in the source view, assigns the fields, and attaches
 * debouncing click listeners that call edit, deleteComment, checkAllComment and back. It keeps a
 * reference to each clicked view so unbind can detach the listeners later. unbind nulls every
 * field and listener and works only once per instance.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class MySpeechActivity_ViewBinding implements Unbinder {
  private MySpeechActivity target;

  private View view2131296484;

  private View view2131297000;

  private View view2131297019;

  private View view2131296327;

  @UiThread
  public MySpeechActivity_ViewBinding(MySpeechActivity target) {
    // Searches the whole window hierarchy, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySpeechActivity_ViewBinding(final MySpeechActivity target, View source) {
    this.target = target;

    View view;
    target.fl_fragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'fl_fragment'", FrameLayout.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTv_title'", TextView.class);
    // head_right serves as both a field and a click target, so one lookup feeds the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.head_right, "field 'mIv_right' and method 'edit'");
    target.mIv_right = Utils.castView(view, R.id.head_right, "field 'mIv_right'", TextView.class);
    view2131296484 = view;
    // A debouncing listener drops rapid repeat taps, so edit (and therefore setView) is not
    // toggled twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_num, "field 'mTv_delNum' and method 'deleteComment'");
    target.mTv_delNum = Utils.castView(view, R.id.tv_del_num, "field 'mTv_delNum'", TextView.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteComment();
      }
    });
    target.ll_edit_bottom = Utils.findRequiredViewAsType(source, R.id.ll_edit_bottom, "field 'll_edit_bottom'", LinearLayout.class);
    // tv_check_all and back have click methods only, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_check_all, "method 'checkAllComment'");
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAllComment();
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
    MySpeechActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_fragment = null;
    target.mTv_title = null;
    target.mIv_right = null;
    target.mTv_delNum = null;
    target.ll_edit_bottom = null;

    // Removing the listeners stops the views from holding on to the activity through their click
    // handlers.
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
