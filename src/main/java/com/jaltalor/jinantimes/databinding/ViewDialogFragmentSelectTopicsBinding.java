package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Holds the topic dialog's close button and its search field; the list fragment is loaded below them.
 */
public abstract class ViewDialogFragmentSelectTopicsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText content;

  protected ViewDialogFragmentSelectTopicsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close,
      EditText content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
  }
}
