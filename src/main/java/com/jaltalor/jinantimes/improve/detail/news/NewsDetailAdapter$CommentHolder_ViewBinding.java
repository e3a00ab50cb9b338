/*
 * Binds seven views of a CommentHolder row and releases them in unbind(). They are the portrait
 * image, name, time and content, plus ll_comment, tv_comment_content and ll_comment_parent. The
 * constructor needs all seven ids in source, so a layout change that drops one must also drop its
 * field and lookup.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views of NewsDetailAdapter.CommentHolder.
 */
public class NewsDetailAdapter$CommentHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.CommentHolder target;

  @UiThread
  public NewsDetailAdapter$CommentHolder_ViewBinding( NewsDetailAdapter.CommentHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'imageView'", ImageView.class);
    // Field names differ from ids here: nickname comes from tv_name and imageView from
    // iv_portrait, so search by id when editing the layout.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nickname'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
    // These three views are bound like the rest; what they show is up to the holder's user, not
    // this class.
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.ll_comment_parent = Utils.findRequiredViewAsType(source, R.id.ll_comment_parent, "field 'll_comment_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.CommentHolder target = this.target;
    // Throws on a second call, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nickname = null;
    target.mTv_time = null;
    target.mTv_content = null;
    target.ll_comment = null;
    target.tv_comment_content = null;
    target.ll_comment_parent = null;
  }
}
