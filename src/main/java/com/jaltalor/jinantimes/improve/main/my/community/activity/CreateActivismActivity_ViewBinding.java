/*
 * Binds an activity's form views and click handlers through ButterKnife and later releases them.
 * The constructor looks up each required view under a root view, stores it in a field of the
 * activity, and attaches debounced click listeners that forward to the activity's choosephoto or
 * onClick methods. Every view that gets a listener is also kept in a field of this class, so
 * unbind can detach it later. unbind clears all of this once and then lets the base class release
 * the title bindings.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;
import com.jaltalor.jinantimes.improve.widget.ProcessImageView;

public class CreateActivismActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses a null value to detect that the
   * bindings are already cleared.
   */
  private CreateActivismActivity target;

  /**
   * Views with listeners are kept here, apart from the activity's fields, because ll_type, the
   * toolbar's right title and the second lookup of apply_iv_view have no field on the activity.
   */
  private View view2131296979;

  private View view2131297028;

  private View view2131297139;

  private View view2131297097;

  private View view2131296684;

  private View view2131297153;

  private View view2131296311;

  @UiThread
  public CreateActivismActivity_ViewBinding(CreateActivismActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivismActivity_ViewBinding(final CreateActivismActivity target, View source) {
    // The base class binds its title views first. This class then binds only the views specific to
    // this form.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is missing under the root or has
    // the wrong type, so a layout change surfaces here rather than as a later null.
    target.et_realname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_region = Utils.findRequiredViewAsType(source, R.id.et_region, "field 'et_region'", EditText.class);
    target.ll_region = Utils.findRequiredViewAsType(source, R.id.ll_region, "field 'll_region'", LinearLayout.class);
    target.mIv_progressview = Utils.findRequiredViewAsType(source, R.id.apply_iv_view, "field 'mIv_progressview'", ProcessImageView.class);
    target.fl_img = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'fl_img'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_apply_trim, "field 'tv_apply_trim' and method 'choosephoto'");
    target.tv_apply_trim = Utils.castView(view, R.id.tv_apply_trim, "field 'tv_apply_trim'", TextView.class);
    view2131296979 = view;
    // A debounced listener ignores a repeat click that arrives before the previous one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosephoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick must tell apart end time, start time, over
        // time, type and the toolbar's right title by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_over_time, "field 'tv_over_time' and method 'onClick'");
    target.tv_over_time = Utils.castView(view, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title_right, "method 'onClick'");
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the same id as mIv_progressview, so tapping the image and tapping tv_apply_trim both
    // reach choosephoto.
    view = Utils.findRequiredView(source, R.id.apply_iv_view, "method 'choosephoto'");
    view2131296311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosephoto();
      }
    });
  }

  @Override
  public void unbind() {
    CreateActivismActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from reaching views that may outlive this binding.
    target.et_realname = null;
    target.ll_name = null;
    target.tv_type = null;
    target.et_region = null;
    target.ll_region = null;
    target.mIv_progressview = null;
    target.fl_img = null;
    target.tv_apply_trim = null;
    target.tv_end_time = null;
    target.tv_start_time = null;
    target.tv_over_time = null;

    // Each listener is detached before its reference is dropped, so the anonymous listeners stop
    // holding the activity.
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;

    // The base class is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
