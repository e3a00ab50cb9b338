/*
 * Binds LiveVideoFragment's pager and its two text tabs, and routes clicks on both tabs to the
 * same target.onClick, which gets the clicked view as its argument. unbind nulls the fields,
 * removes both listeners and releases the fragment; a second call throws.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.CustomViewPager;

/**
 * Binds the views and click handlers of LiveVideoFragment.
 */
public class LiveVideoFragment_ViewBinding implements Unbinder {
  private LiveVideoFragment target;

  /**
   * The binding keeps its own references to the clickable views so unbind can detach their
   * listeners after the fragment's fields are already nulled.
   */
  private View viewTvLiveReturn;

  private View viewTvLiveing;

  @UiThread
  public LiveVideoFragment_ViewBinding(final LiveVideoFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", CustomViewPager.class);
    // One lookup serves both the field and the click, so the view is found generically and then
    // cast; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_live_return, "field 'tv_live_return' and method 'onClick'");
    target.tv_live_return = Utils.castView(view, R.id.tv_live_return, "field 'tv_live_return'", TextView.class);
    viewTvLiveReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liveing, "field 'tv_liveing' and method 'onClick'");
    target.tv_liveing = Utils.castView(view, R.id.tv_liveing, "field 'tv_liveing'", TextView.class);
    viewTvLiveing = view;
    // Each view gets its own listener instance, and both forward p0 unchanged.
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
    LiveVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_live_return = null;
    target.tv_liveing = null;

    viewTvLiveReturn.setOnClickListener(null);
    viewTvLiveReturn = null;
    viewTvLiveing.setOnClickListener(null);
    viewTvLiveing = null;
  }
}
