/*
 * Stores InfoActivity's text view and list view into the activity after the base title bindings,
 * and clears both on unbind. The one-argument constructor searches from the window's decor view.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;

/**
 * Binds the views of InfoActivity.
 */
public class InfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private InfoActivity target;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding( InfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not a
    // TextView, so a layout change fails at bind time.
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.lv_log = Utils.findRequiredViewAsType(source, R.id.lv_log, "field 'lv_log'", ListView.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_info = null;
    target.lv_log = null;

    super.unbind();
  }
}
