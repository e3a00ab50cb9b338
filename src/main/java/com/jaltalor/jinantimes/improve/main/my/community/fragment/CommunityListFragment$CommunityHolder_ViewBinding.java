/*
 * Fills CommunityHolder's cover, name, description and count fields from an item view, and clears
 * them in unbind. Each lookup throws if its id is missing or the view has another type, and unbind
 * can run only once before it throws IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.my.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of CommunityHolder once; unbind() clears them.
 */
public class CommunityListFragment$CommunityHolder_ViewBinding implements Unbinder {
  private CommunityListFragment.CommunityHolder target;

  @UiThread
  public CommunityListFragment$CommunityHolder_ViewBinding(CommunityListFragment.CommunityHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The field tv_description is bound to the view id tv_desc; renaming either side must keep
    // this pair in step.
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_description'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityListFragment.CommunityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so the check above rejects a repeat call.
    this.target = null;

    target.iv_img = null;
    target.tv_name = null;
    target.tv_description = null;
    target.tv_num = null;
  }
}
