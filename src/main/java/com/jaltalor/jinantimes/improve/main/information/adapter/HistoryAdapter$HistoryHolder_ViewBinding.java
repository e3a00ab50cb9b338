package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class HistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryHolder target;

  /**
   * Both tv_item_text and ll_item_text must exist in source with these types, or construction
   * fails.
   */
  @UiThread
  public HistoryAdapter$HistoryHolder_ViewBinding(HistoryAdapter.HistoryHolder target, View source) {
    this.target = target;

    target.tv_item_text = Utils.findRequiredViewAsType(source, R.id.tv_item_text, "field 'tv_item_text'", TextView.class);
    target.ll_item_text = Utils.findRequiredViewAsType(source, R.id.ll_item_text, "field 'll_item_text'", LinearLayout.class);
  }

  /**
   * Clears both references. Calling unbind again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_text = null;
    target.ll_item_text = null;
  }
}
