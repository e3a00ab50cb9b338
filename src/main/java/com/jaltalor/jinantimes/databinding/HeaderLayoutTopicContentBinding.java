/*
 * Abstract base that holds the header's description text, tag layout and list as public final
 * fields. The generated subclass finds each one and passes them in through the protected
 * constructor. No variables are declared, so their content is not set here.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the topic content header: the description, the tags and the related list.
 */
public abstract class HeaderLayoutTopicContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final RecyclerView recyclerView;

  protected HeaderLayoutTopicContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDescription,
      TagFlowLayout tagFlowLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDescription = tvDescription;
    this.tagFlowLayout = tagFlowLayout;
    this.recyclerView = recyclerView;
  }
}
