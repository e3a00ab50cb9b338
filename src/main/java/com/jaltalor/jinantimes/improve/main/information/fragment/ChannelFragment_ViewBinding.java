/*
 * Wires ChannelFragment's draggable channel layout and channel RecyclerView into its fields, and
 * routes clicks on the close icon to target.onClick. The close view is kept in a field so that
 * unbind() can detach its listener. unbind() clears both fields and that listener, and a second
 * call throws.
 */
package com.jaltalor.jinantimes.improve.main.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.DragLinearLayout;

/**
 * Binds the views and click handlers of ChannelFragment.
 */
public class ChannelFragment_ViewBinding implements Unbinder {
  private ChannelFragment target;

  /**
   * Held only so unbind() can remove the click listener, which refers to target, from the close
   * icon.
   */
  private View viewIvClose;

  @UiThread
  public ChannelFragment_ViewBinding(final ChannelFragment target, View source) {
    this.target = target;

    View view;
    target.dll_channel = Utils.findRequiredViewAsType(source, R.id.dll_channel, "field 'dll_channel'", DragLinearLayout.class);
    target.rv_channel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rv_channel'", RecyclerView.class);
    // The description "method 'onClick'" appears in the exception message if iv_close is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous debounced
    // click has finished. The guard is shared by every such listener, so two quick taps on
    // different bound views run only the first.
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
    ChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dll_channel = null;
    target.rv_channel = null;

    // Removing the listener drops the view's reference to the fragment, so a closed fragment is
    // not reachable through this icon.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
