/*
 * Binds the no-data view of LivePlayBackListFragment from the inflated layout and clears it again
 * on unbind. A second unbind throws, because target is cleared on the first call.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class LivePlayBackListFragment_ViewBinding implements Unbinder {
  private LivePlayBackListFragment target;

  @UiThread
  public LivePlayBackListFragment_ViewBinding(LivePlayBackListFragment target, View source) {
    this.target = target;

    // Fails at once if the layout has no ll_no_data view of type LinearLayout.
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayBackListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no_data = null;
  }
}
