/*
 * Connects CommunityTypeActivity's annotated view fields to views in its layout and sends taps on
 * the right toolbar text to right(), using ButterKnife's helper calls. The constructor finds each
 * required view by id and assigns it after the superclass binding has run. unbind clears those
 * fields and the click listener, then lets the superclass release its own bindings.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;

public class CommunityTypeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CommunityTypeActivity target;

  /**
   * Keeps the right toolbar view so that unbind can remove its click listener.
   */
  private View view2131297153;

  @UiThread
  public CommunityTypeActivity_ViewBinding(CommunityTypeActivity target) {
    // Binds against the window's decor view, so a view with any of these ids anywhere in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityTypeActivity_ViewBinding(final CommunityTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title_right, "field 'mTv_right' and method 'right'");
    target.mTv_right = Utils.castView(view, R.id.tv_toolbar_title_right, "field 'mTv_right'", TextView.class);
    view2131297153 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so right(), and with it finish(), runs
    // once for a quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.right();
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    CommunityTypeActivity target = this.target;
    // unbind may run only once per binding, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTv_title = null;
    target.mTv_right = null;
    target.emptyLayout = null;

    view2131297153.setOnClickListener(null);
    view2131297153 = null;

    super.unbind();
  }
}
