/*
 * Declares the news detail header's views and its one bindable variable, a click listener. A
 * subclass supplies the views through fourteen constructor arguments, each kept in a public final
 * field, and implements setClickListener. getClickListener reads back the listener field that
 * setter writes.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jaltalor.jinantimes.views.vote.VoteView;

/**
 * Holds the news detail's header: the vote, the author, the statement, the share buttons and the related news.
 */
public abstract class LayoutDetailwebHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout voteLayout;

  @NonNull
  public final TextView voteSubject;

  @NonNull
  public final TextView voteCount;

  @NonNull
  public final VoteView voteView;

  @NonNull
  public final LinearLayout authorLayout;

  @NonNull
  public final ImageView authorHead;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final TextView authorInfo;

  @NonNull
  public final LinearLayout statementLayout;

  @NonNull
  public final TextView statementTitle;

  @NonNull
  public final TextView statementContent;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView relationTitle;

  @NonNull
  public final RecyclerView relationList;

  /**
   * Holds the current listener; it stays null until setClickListener first runs, and becomes null
   * again if a null listener is set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Arguments are stored in the order given, with no checks. LinearLayout appears four times and
   * TextView seven times, so a caller that swaps two same-typed views still compiles but exposes
   * the wrong view under a field.
   */
  protected LayoutDetailwebHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout voteLayout,
      TextView voteSubject,
      TextView voteCount,
      VoteView voteView,
      LinearLayout authorLayout,
      ImageView authorHead,
      TextView authorName,
      TextView authorInfo,
      LinearLayout statementLayout,
      TextView statementTitle,
      TextView statementContent,
      LinearLayout shareLayout,
      TextView relationTitle,
      RecyclerView relationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voteLayout = voteLayout;
    this.voteSubject = voteSubject;
    this.voteCount = voteCount;
    this.voteView = voteView;
    this.authorLayout = authorLayout;
    this.authorHead = authorHead;
    this.authorName = authorName;
    this.authorInfo = authorInfo;
    this.statementLayout = statementLayout;
    this.statementTitle = statementTitle;
    this.statementContent = statementContent;
    this.shareLayout = shareLayout;
    this.relationTitle = relationTitle;
    this.relationList = relationList;
  }

  /**
   * In LayoutDetailwebHeaderBindingImpl this stores the listener, marks it dirty and schedules a
   * rebind that attaches it to the share icons.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
