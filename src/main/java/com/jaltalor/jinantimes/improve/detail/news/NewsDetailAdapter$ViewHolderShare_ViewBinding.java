/*
 * Binds five share ImageViews of a ViewHolderShare row and clears them in unbind(). Unlike the
 * activity's binding, no click listeners are set here, so any tap handling on these images has to
 * be attached by the holder's user.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of NewsDetailAdapter.ViewHolderShare.
 */
public class NewsDetailAdapter$ViewHolderShare_ViewBinding implements Unbinder {
  private NewsDetailAdapter.ViewHolderShare target;

  @UiThread
  public NewsDetailAdapter$ViewHolderShare_ViewBinding( NewsDetailAdapter.ViewHolderShare target, View source) {
    this.target = target;

    // All five ids must be in the row layout. Removing a share icon from the layout means removing
    // its field and lookup too.
    target.iv_share_friends = Utils.findRequiredViewAsType(source, R.id.iv_share_friends, "field 'iv_share_friends'", ImageView.class);
    target.iv_share_wechat = Utils.findRequiredViewAsType(source, R.id.iv_share_wechat, "field 'iv_share_wechat'", ImageView.class);
    target.iv_share_webo = Utils.findRequiredViewAsType(source, R.id.iv_share_webo, "field 'iv_share_webo'", ImageView.class);
    target.iv_share_qq = Utils.findRequiredViewAsType(source, R.id.iv_share_qq, "field 'iv_share_qq'", ImageView.class);
    target.iv_share_qzone = Utils.findRequiredViewAsType(source, R.id.iv_share_qzone, "field 'iv_share_qzone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.ViewHolderShare target = this.target;
    // Throws when called after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_share_friends = null;
    target.iv_share_wechat = null;
    target.iv_share_webo = null;
    target.iv_share_qq = null;
    target.iv_share_qzone = null;
  }
}
