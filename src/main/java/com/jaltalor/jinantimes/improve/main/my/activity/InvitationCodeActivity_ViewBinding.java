/*
 * Stores InvitationCodeActivity's sliding tab strip and view pager into the activity on top of the
 * base title bindings, and nulls them on unbind. The activity's fields therefore hold views only
 * between binding and unbind.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

/**
 * Binds the views of InvitationCodeActivity.
 */
public class InvitationCodeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private InvitationCodeActivity target;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding( InvitationCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // The tab strip and pager are only stored here; linking the two is left to the activity.
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tab = null;
    target.mViewPager = null;

    super.unbind();
  }
}
