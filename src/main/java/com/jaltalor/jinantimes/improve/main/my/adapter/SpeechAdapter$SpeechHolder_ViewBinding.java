/*
 * Binds the nine views of a SpeechAdapter.SpeechHolder row: avatar, nickname, content, time,
 * original-title line, selection icon, quoted-comment block with its text, and a delete label.
 * Each view is looked up by id in the row view and cast to its declared type, and a missing id or
 * a wrong view class makes the constructor throw. unbind clears target before nulling the fields,
 * so it can run only once per holder.
 */
package com.jaltalor.jinantimes.improve.main.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class SpeechAdapter$SpeechHolder_ViewBinding implements Unbinder {
  private SpeechAdapter.SpeechHolder target;

  @UiThread
  public SpeechAdapter$SpeechHolder_ViewBinding(SpeechAdapter.SpeechHolder target, View source) {
    this.target = target;

    // Field names and ids do not always match, e.g. mIv_head reads speech_iv_head and
    // mLinearLayout reads ll_comment, so renaming a layout id means changing the id here and in
    // the holder's annotation, not the field.
    target.mIv_head = Utils.findRequiredViewAsType(source, R.id.speech_iv_head, "field 'mIv_head'", ImageView.class);
    target.mTv_nick = Utils.findRequiredViewAsType(source, R.id.speech_tv_nick, "field 'mTv_nick'", TextView.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.speech_tv_content, "field 'mTv_content'", TextView.class);
    target.mTv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTv_time'", TextView.class);
    target.mTv_original = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'mTv_original'", TextView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLinearLayout'", LinearLayout.class);
    target.mTv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'mTv_comment_content'", TextView.class);
    target.mTv_del = Utils.findRequiredViewAsType(source, R.id.speech_tv_del, "field 'mTv_del'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechAdapter.SpeechHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above.
    this.target = null;

    target.mIv_head = null;
    target.mTv_nick = null;
    target.mTv_content = null;
    target.mTv_time = null;
    target.mTv_original = null;
    target.iv_del = null;
    target.mLinearLayout = null;
    target.mTv_comment_content = null;
    target.mTv_del = null;
  }
}
