/*
 * Stores a BaiKeHolder row's views on the holder: the nested RecyclerView, the no-data
 * LinearLayout with its TextView, and a Loading widget. unbind() nulls the same four fields.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.Loading;

/**
 * Binds the views of NewsDetailAdapter.BaiKeHolder.
 */
public class NewsDetailAdapter$BaiKeHolder_ViewBinding implements Unbinder {
  private NewsDetailAdapter.BaiKeHolder target;

  @UiThread
  public NewsDetailAdapter$BaiKeHolder_ViewBinding( NewsDetailAdapter.BaiKeHolder target, View source) {
    this.target = target;

    // The nested list is found under item_recycle, while the activity's list uses swipe_target, so
    // the two lists have separate ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycle, "field 'recyclerView'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    // animProgress must be of the Loading type; if the view under that id is another class,
    // findRequiredViewAsType throws.
    target.animProgress = Utils.findRequiredViewAsType(source, R.id.animProgress, "field 'animProgress'", Loading.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailAdapter.BaiKeHolder target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_data = null;
    target.animProgress = null;
    target.tv_no_data = null;
  }
}
