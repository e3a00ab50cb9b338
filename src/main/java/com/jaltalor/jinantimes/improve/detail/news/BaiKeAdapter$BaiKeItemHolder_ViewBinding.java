/*
 * Connects the tv_word TextView of a BaiKeItemHolder to its row view, and unbind() lets the holder
 * drop it again.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of BaiKeItemHolder once; unbind() clears them.
 */
public class BaiKeAdapter$BaiKeItemHolder_ViewBinding implements Unbinder {
  private BaiKeAdapter.BaiKeItemHolder target;

  @UiThread
  public BaiKeAdapter$BaiKeItemHolder_ViewBinding(BaiKeAdapter.BaiKeItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view under tv_word or that view is not a
    // TextView. A layout without the id therefore fails when binding, not later with a null.
    target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiKeAdapter.BaiKeItemHolder target = this.target;
    // A second unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_word = null;
  }
}
