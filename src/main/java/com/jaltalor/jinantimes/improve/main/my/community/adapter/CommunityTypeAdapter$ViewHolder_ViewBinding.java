/*
 * Binds the two views of one CommunityTypeAdapter row to its holder's fields, looking them up by
 * id under the row's root view, and clears both fields again when unbind is called once.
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

public class CommunityTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommunityTypeAdapter.ViewHolder target;

  @UiThread
  public CommunityTypeAdapter$ViewHolder_ViewBinding(CommunityTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The typed lookup fails at once with the quoted field name if the row layout lacks the id or
    // holds another view class.
    target.item_map_name = Utils.findRequiredViewAsType(source, R.id.item_map_name, "field 'item_map_name'", TextView.class);
      target.item_map_mark = Utils.findRequiredViewAsType(source, R.id.item_map_mark, "field 'item_map_mark'", ImageView.class);    }

  @Override
  @CallSuper
  public void unbind() {
    CommunityTypeAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.item_map_name = null;
      target.item_map_mark = null;
  }
}
