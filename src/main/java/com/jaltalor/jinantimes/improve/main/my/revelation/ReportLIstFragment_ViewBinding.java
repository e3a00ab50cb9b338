/*
 * Connects ReportLIstFragment's tv_tip to the required TextView found in the given root view, and
 * releases it again; unbind clears both the stored target and the field, so a second call throws
 * IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class ReportLIstFragment_ViewBinding implements Unbinder {
  private ReportLIstFragment target;

  @UiThread
  public ReportLIstFragment_ViewBinding(ReportLIstFragment target, View source) {
    this.target = target;

    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportLIstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
  }
}
