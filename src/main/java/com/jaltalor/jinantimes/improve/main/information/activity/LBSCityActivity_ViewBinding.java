/*
 * Extends the BaseTitleActivity binding, so super(target, source) binds the base class's views
 * first. This class then sets the activity's recyclerView field. unbind() clears recyclerView
 * before delegating to the superclass.
 */
package com.jaltalor.jinantimes.improve.main.information.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;

/**
 * Looks up the views of LBSCityActivity once; unbind() clears them.
 */
public class LBSCityActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LBSCityActivity target;

  @UiThread
  public LBSCityActivity_ViewBinding(LBSCityActivity target) {
    // The decor view is the lookup root, covering both base and subclass views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LBSCityActivity_ViewBinding(LBSCityActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LBSCityActivity target = this.target;
    // A repeated unbind() throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
