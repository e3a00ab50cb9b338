/*
 * Looks up the seven views of one dynamic speech row, stores them into the holder, and nulls them
 * again on unbind. Unlike the activity bindings it has no base binding and sets no listeners,
 * since DynamicSpeechAdapter attaches its click handlers each time a row is bound.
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

/**
 * Looks up the views of SpeechHolder once; unbind() clears them.
 */
public class DynamicSpeechAdapter$SpeechHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a repeated unbind throws on it.
   */
  private DynamicSpeechAdapter.SpeechHolder target;

  /**
   * source is the row view that SpeechHolder's constructor passes through ButterKnife.bind; each
   * lookup throws, naming the field, if the id is missing or holds another view type.
   */
  @UiThread
  public DynamicSpeechAdapter$SpeechHolder_ViewBinding(DynamicSpeechAdapter.SpeechHolder target, View source) {
    this.target = target;

    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicSpeechAdapter.SpeechHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.ll_voice = null;
    target.tv_duration = null;
    target.tv_delete = null;
  }
}
