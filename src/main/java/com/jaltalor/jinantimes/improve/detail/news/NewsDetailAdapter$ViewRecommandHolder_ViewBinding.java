/*
 * Binds only a ViewRecommandHolder's no-data layout, its text and its Loading widget, and nulls
 * them in unbind(). The row's other views are not looked up here.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.Loading;

/**
 * Binds the views of NewsDetailAdapter.ViewRecommandHolder.
 */
public class NewsDetailAdapter$ViewRecommandHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.ViewRecommandHolder target;

  @UiThread
  public NewsDetailAdapter$ViewRecommandHolder_ViewBinding( NewsDetailAdapter.ViewRecommandHolder target, View source) {
    this.target = target;

    // BaiKeHolder and ViewCloud bind the same three ids, each looked up within that row's own
    // view.
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.animProgress = Utils.findRequiredViewAsType(source, R.id.animProgress, "field 'animProgress'", Loading.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.ViewRecommandHolder target = this.target;
    // Throws on a repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_data = null;
    target.animProgress = null;
    target.tv_no_data = null;
  }
}
