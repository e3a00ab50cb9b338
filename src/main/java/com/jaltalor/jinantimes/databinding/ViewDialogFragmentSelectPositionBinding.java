package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the position dialog's close button, its search field and the hide-location button; the list fragment is loaded below them.
 */
public abstract class ViewDialogFragmentSelectPositionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView hideLocation;

  protected ViewDialogFragmentSelectPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close,
      EditText content,
      TextView hideLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.content = content;
    this.hideLocation = hideLocation;
  }
}
