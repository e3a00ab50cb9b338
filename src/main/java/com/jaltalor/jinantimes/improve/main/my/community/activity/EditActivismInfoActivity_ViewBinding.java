/*
 * Attaches an EditActivismInfoActivity to its toolbar title and right action, an empty-state
 * layout, a RichEditor input, a trim label and a bottom bar, plus three click targets. unbind()
 * tears the whole set down. The toolbar right text, tv_break and tv_camare all send clicks to one
 * onClick with the clicked view, so the activity must decide by id. This class implements Unbinder
 * directly and binds the toolbar views itself.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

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
import com.jaltalor.jinantimes.improve.widget.RichEditor;

/**
 * Binds the views and click handlers of EditActivismInfoActivity.
 */
public class EditActivismInfoActivity_ViewBinding implements Unbinder {
  private EditActivismInfoActivity target;

  /**
   * The three click views are kept here so unbind() can detach their listeners, including the one
   * on tv_camare, which has no field on the activity.
   */
  private View viewTvBreak;

  private View viewTvToolbarTitleRight;

  private View viewTvCamare;

  @UiThread
  public EditActivismInfoActivity_ViewBinding(EditActivismInfoActivity target) {
    // Finds views through the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivismInfoActivity_ViewBinding(final EditActivismInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    // The view is found once and then used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title_right, "field 'tv_toolbar_title_right' and method 'onClick'");
    target.tv_toolbar_title_right = Utils.castView(view, R.id.tv_toolbar_title_right, "field 'tv_toolbar_title_right'", TextView.class);
    viewTvToolbarTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", EmptyLayout.class);
    // The cast check requires the view with id et_info to be a RichEditor, not merely some
    // EditText.
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.tv_break, "field 'tv_break' and method 'onClick'");
    // tv_break is both a field and a click target here.
    target.tv_break = Utils.castView(view, R.id.tv_break, "field 'tv_break'", TextView.class);
    viewTvBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_trim = Utils.findRequiredViewAsType(source, R.id.tv_trim, "field 'tv_trim'", TextView.class);
    // Bound as a bare View, so any widget type with this id passes the check.
    target.v_bottom = Utils.findRequiredViewAsType(source, R.id.v_bottom, "field 'v_bottom'", View.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // tv_camare is bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tv_camare, "method 'onClick'");
    viewTvCamare = view;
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
    EditActivismInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    target.tv_toolbar_title = null;
    target.tv_toolbar_title_right = null;
    target.error_layout = null;
    target.et_info = null;
    target.tv_break = null;
    target.tv_trim = null;
    target.v_bottom = null;
    target.ll_bottom = null;

    // Each stored view is non-null here, because the constructor either set all three or threw.
    viewTvBreak.setOnClickListener(null);
    viewTvBreak = null;
    viewTvToolbarTitleRight.setOnClickListener(null);
    viewTvToolbarTitleRight = null;
    viewTvCamare.setOnClickListener(null);
    viewTvCamare = null;
  }
}
