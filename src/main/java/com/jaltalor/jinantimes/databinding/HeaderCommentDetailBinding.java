/*
 * Abstract base that gives direct access to the header's five views as public final fields. The
 * subclass finds them by id and passes them in constructor order. No data variable is declared, so
 * nothing here sets their content.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the comment detail's header: the author's avatar and name, the time, the comment text and the report badge.
 */
public abstract class HeaderCommentDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView badgeImage;

  protected HeaderCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage,
      TextView authorName,
      TextView timeText,
      TextView contentText,
      ImageView badgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.authorName = authorName;
    this.timeText = timeText;
    this.contentText = contentText;
    this.badgeImage = badgeImage;
  }
}
