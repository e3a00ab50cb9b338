/*
 * Connects NewsDetailActivity's view fields to the views in its window, and sends taps on eight
 * views (publish, comments, praise, comment, collection, close, the toolbar's right icon and back)
 * to the activity's single onClick(View). The view under each listener is also kept in a private
 * field, so unbind() can remove the listener later. Binding happens once, in the constructor.
 * unbind() then nulls the activity's fields and removes the listeners, and calling it twice
 * throws.
 */
package com.jaltalor.jinantimes.improve.detail.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.EmptyLayout;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Binds the views and click handlers of NewsDetailActivity.
 */
public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind() sets it to null to mark the bindings as cleared.
   */
  private NewsDetailActivity target;

  /**
   * The view fields below each hold a view that has a click listener, kept only so unbind() can
   * clear it. Several of these views (tv_comments, tv_comment, iv_close, iv_toolbar_title_right,
   * ib_back) have no matching field on the activity.
   */
  private View viewTvPublish;

  private View viewTvComments;

  private View viewFlPraise;

  private View viewTvComment;

  private View viewTvCollection;

  private View viewIvClose;

  private View viewIvToolbarTitleRight;

  private View viewIbBack;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is stored in its field and given a listener,
    // then pointed at the next view.
    View view;
    target.mTv_count = Utils.findRequiredViewAsType(source, R.id.detail_tv_count, "field 'mTv_count'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    // The lookup and the cast are separate steps because the same view both fills mIv_collection
    // and gets a listener. The description names both uses, so an error for a missing id mentions
    // each of them.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mIv_collection' and method 'onClick'");
    target.mIv_collection = Utils.castView(view, R.id.tv_collection, "field 'mIv_collection'", TextView.class);
    viewTvCollection = view;
    // DebouncingOnClickListener ignores repeated rapid taps. Each handler here passes the tapped
    // view to target.onClick, so the activity tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'mTv_publish' and method 'onClick'");
    target.mTv_publish = Utils.castView(view, R.id.tv_publish, "field 'mTv_publish'", TextView.class);
    viewTvPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.detail_empty, "field 'emptyLayout'", EmptyLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_praise, "field 'fl_praise' and method 'onClick'");
    target.fl_praise = Utils.castView(view, R.id.fl_praise, "field 'fl_praise'", FrameLayout.class);
    viewFlPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_praise_number = Utils.findRequiredViewAsType(source, R.id.tv_praise_number, "field 'tv_praise_number'", TextView.class);
    // From here on, views are looked up only for their click listener, and no field on target is
    // set.
    view = Utils.findRequiredView(source, R.id.tv_comments, "method 'onClick'");
    viewTvComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_title_right, "method 'onClick'");
    viewIvToolbarTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Guards against a second unbind(), which would otherwise find the view fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields gets null.
    target.mTv_count = null;
    target.recyclerView = null;
    target.mIv_collection = null;
    target.et_comment = null;
    target.rl_edit = null;
    target.rl_show = null;
    target.ll_bottom = null;
    target.mTv_publish = null;
    target.progressBar = null;
    target.emptyLayout = null;
    target.swipeToLoadLayout = null;
    target.rl_content = null;
    target.fl_praise = null;
    target.tv_praise_number = null;

    // Each listener holds target, so removing it stops a view that outlives the binding from still
    // calling the activity's onClick.
    viewTvPublish.setOnClickListener(null);
    viewTvPublish = null;
    viewTvComments.setOnClickListener(null);
    viewTvComments = null;
    viewFlPraise.setOnClickListener(null);
    viewFlPraise = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvToolbarTitleRight.setOnClickListener(null);
    viewIvToolbarTitleRight = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
