/*
 * Binds ReportFragment. Three EditTexts, a TextView and a RecyclerView are looked up from the
 * given root into fragment fields, and tv_commit gets a debounced listener that calls the
 * fragment's click(View). Only the two-argument constructor exists, so the caller must supply the
 * root view.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views and click handlers of ReportFragment.
 */
public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  private View viewTvCommit;

  @UiThread
  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    // Field names differ from the ids here (etTitle for et_title); the string argument names the
    // field so a failed lookup reports it.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tvContentNumber'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_commit is click-only, so viewTvCommit is its only reference for unbind().
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'click'");
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportFragment target = this.target;
    // Throws on repeat calls because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;
    target.recyclerView = null;
    target.tvContentNumber = null;
    target.etPhone = null;

    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
