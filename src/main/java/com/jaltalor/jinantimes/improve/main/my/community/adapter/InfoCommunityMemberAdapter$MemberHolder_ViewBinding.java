/*
 * Fills MemberHolder's portrait, name, and approve, refuse and delete buttons from an item view,
 * and nulls them in unbind. Each lookup must find a view of the stated type or it throws at bind
 * time, naming the field. unbind works only once; a second call throws IllegalStateException.
 */
package com.jaltalor.jinantimes.improve.main.my.community.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of MemberHolder once; unbind() clears them.
 */
public class InfoCommunityMemberAdapter$MemberHolder_ViewBinding implements Unbinder {
  private InfoCommunityMemberAdapter.MemberHolder target;

  @UiThread
  public InfoCommunityMemberAdapter$MemberHolder_ViewBinding(InfoCommunityMemberAdapter.MemberHolder target, View source) {
    this.target = target;

    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_adopt = Utils.findRequiredViewAsType(source, R.id.tv_adopt, "field 'tv_adopt'", TextView.class);
    target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tv_refuse'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoCommunityMemberAdapter.MemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_adopt = null;
    target.tv_refuse = null;
    target.tv_delete = null;
  }
}
