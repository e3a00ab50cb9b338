/*
 * Binds the four views that LiveListFragment declares with @BindView by looking them up by id in
 * the inflated layout and later clearing them. The constructor fills the fields, and unbind sets
 * them back to null. A second call to unbind throws, because target is cleared on the first call.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.AutoVerticalScrollTextView;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  @UiThread
  public LiveListFragment_ViewBinding(LiveListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks the id or the view has another
    // type.
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.main_tv_bulletin = Utils.findRequiredViewAsType(source, R.id.main_tv_bulletin, "field 'main_tv_bulletin'", AutoVerticalScrollTextView.class);
    target.news_today = Utils.findRequiredViewAsType(source, R.id.news_today, "field 'news_today'", LinearLayout.class);
    target.view_divide = Utils.findRequiredView(source, R.id.view_divide, "field 'view_divide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    // Nulling the fields releases the views, and code such as the bulletin callback checks for
    // null to see that they are gone.
    target.ll_no_data = null;
    target.main_tv_bulletin = null;
    target.news_today = null;
    target.view_divide = null;
  }
}
