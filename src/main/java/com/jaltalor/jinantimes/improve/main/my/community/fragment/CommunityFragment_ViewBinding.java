/*
 * Connects CommunityFragment's view fields to the views found in a source layout and sends clicks
 * on the two tab text views to the fragment's onClick. The constructor looks up each required view
 * by id through ButterKnife's Utils, which fails if an id is missing or has the wrong type. unbind
 * reverses every assignment and detaches both listeners, and it may run only once per binding.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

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
import com.jaltalor.jinantimes.improve.widget.DragInfoLinearLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * The raw clickable views are kept here so unbind can remove their listeners after the target's
   * fields have been nulled.
   */
  private View tvNearbyView;
  private View tvRecommendView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    target.layout_list_container = Utils.findRequiredViewAsType(source, R.id.layout_list_container, "field 'layout_list_container'", DragInfoLinearLayout.class);
    // One local is reused for both clickable views, so each one is stored in its own field before
    // the local is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_nearby, "field 'tv_nearby' and method 'onClick'");
    target.tv_nearby = Utils.castView(view, R.id.tv_nearby, "field 'tv_nearby'", TextView.class);
    tvNearbyView = view;
    // Both listeners call the same target.onClick, so the fragment must tell the tabs apart by the
    // clicked view's id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend, "field 'tv_recommend' and method 'onClick'");
    target.tv_recommend = Utils.castView(view, R.id.tv_recommend, "field 'tv_recommend'", TextView.class);
    tvRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.fl_dynamic_fragment = Utils.findRequiredViewAsType(source, R.id.fl_dynamic_fragment, "field 'fl_dynamic_fragment'", FrameLayout.class);
    target.fl_head = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'fl_head'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_list_container = null;
    target.tv_nearby = null;
    target.tv_recommend = null;
    target.ll_head = null;
    target.fl_dynamic_fragment = null;
    target.fl_head = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    tvNearbyView.setOnClickListener(null);
    tvNearbyView = null;
    tvRecommendView.setOnClickListener(null);
    tvRecommendView = null;
  }
}
