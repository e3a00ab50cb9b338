/*
 * Connects SearchListFragment's result list, history list, history container and empty-state
 * layout to its fields, and sends clicks on the clear control to target.onClick. unbind() nulls
 * the four fields, removes the clear control's listener and forgets that view. The target is
 * cleared first, so only the first unbind() does the work.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;

/**
 * Binds the views and click handlers of SearchListFragment.
 */
public class SearchListFragment_ViewBinding implements Unbinder {
  private SearchListFragment target;

  private View viewTvClear;

  @UiThread
  public SearchListFragment_ViewBinding(final SearchListFragment target, View source) {
    this.target = target;

    View view;
    // The field recyclerView takes its view from id search_recycle, and emptyLayout takes its view
    // from error_layout, so the field names differ from the layout ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'recyclerView'", RecyclerView.class);
    target.search_history = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'search_history'", RecyclerView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'emptyLayout'", EmptyLayout.class);
    // tv_clear gets only a click listener and no field, so the fragment tells it apart in onClick
    // by the view passed in.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    viewTvClear = view;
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
    SearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.search_history = null;
    target.ll_history = null;
    target.emptyLayout = null;

    // Detaching this listener ends the view's hold on the fragment, whose onClick it calls.
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
