/*
 * Connects ModifyAddrActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The constructor finds the address input and the toolbar action by id,
 * failing if either is missing or of the wrong type. It routes clicks on the action through a
 * debouncing listener to the activity's onClick. unbind may run only once: it clears the
 * activity's fields and the listener, then calls the base unbind.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;

public class ModifyAddrActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ModifyAddrActivity target;

  /**
   * Kept so unbind can still remove the click listener after the activity's field has been set to
   * null.
   */
  private View titleRightView;

  @UiThread
  public ModifyAddrActivity_ViewBinding(ModifyAddrActivity target) {
    // Searches from the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAddrActivity_ViewBinding(final ModifyAddrActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_addr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'et_addr'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_toolbar_title_right, "field 'tv_toolbar_title_right' and method 'onClick'");
    target.tv_toolbar_title_right = Utils.castView(view, R.id.tv_toolbar_title_right, "field 'tv_toolbar_title_right'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyAddrActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_addr = null;
    target.tv_toolbar_title_right = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;

    super.unbind();
  }
}
