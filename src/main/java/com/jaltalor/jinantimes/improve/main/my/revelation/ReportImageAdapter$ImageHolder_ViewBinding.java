/*
 * Finds the image and delete views in the item view and stores them in the holder's
 * package-private fields. unbind later nulls those fields and forgets the holder, so a second
 * unbind fails.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of ImageHolder once; unbind() clears them.
 */
public class ReportImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private ReportImageAdapter.ImageHolder target;

  @UiThread
  public ReportImageAdapter$ImageHolder_ViewBinding(ReportImageAdapter.ImageHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, and
    // names the field in its message.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'iv_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportImageAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.iv_del = null;
  }
}
