/*
 * Fills ColudViewHolder's tag cloud, arrow icon, fold text and fold layout fields from the source
 * view. unbind() nulls the same four fields and refuses to run twice.
 */
package com.jaltalor.jinantimes.improve.main.information.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.cloudView.TagCloudView;

/**
 * Binds the views of InformationListAdapter.ColudViewHolder.
 */
public class InformationListAdapter$ColudViewHolder_ViewBinding implements Unbinder {
  private InformationListAdapter.ColudViewHolder target;

  @UiThread
  public InformationListAdapter$ColudViewHolder_ViewBinding( InformationListAdapter.ColudViewHolder target, View source) {
    this.target = target;

    target.informationCloud = Utils.findRequiredViewAsType(source, R.id.information_cloud, "field 'informationCloud'", TagCloudView.class);
    target.main_iv_arrow = Utils.findRequiredViewAsType(source, R.id.main_iv_arrow, "field 'main_iv_arrow'", ImageView.class);
    target.main_tv_fold = Utils.findRequiredViewAsType(source, R.id.main_tv_fold, "field 'main_tv_fold'", TextView.class);
    // mLay_fole is bound to the id main_word_fold, so the layout must be searched by that id, not
    // by the field name.
    target.mLay_fole = Utils.findRequiredViewAsType(source, R.id.main_word_fold, "field 'mLay_fole'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationListAdapter.ColudViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.informationCloud = null;
    target.main_iv_arrow = null;
    target.main_tv_fold = null;
    target.mLay_fole = null;
  }
}
