/*
 * Fills ReportHolder's three text views from the inflated row and clears them again on unbind. The
 * binding keeps the holder until then, and target also serves as the flag that unbind has already
 * run.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of ReportHolder once; unbind() clears them.
 */
public class ReportListAdapter$ReportHolder_ViewBinding implements Unbinder {
  private ReportListAdapter.ReportHolder target;

  @UiThread
  public ReportListAdapter$ReportHolder_ViewBinding(ReportListAdapter.ReportHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds another view type there.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListAdapter.ReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as spent, so a second unbind throws above.
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}
