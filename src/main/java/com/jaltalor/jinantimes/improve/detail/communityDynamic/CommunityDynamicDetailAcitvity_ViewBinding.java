/*
 * Binds CommunityDynamicDetailAcitvity's views into its fields and routes clicks on five of them
 * to the activity's single onClick, which receives the clicked view. The one-argument constructor
 * binds from the window's decor view, so the activity's content view must already be set. The five
 * clickable views are also kept in fields of their own so that unbind can remove their listeners.
 * unbind drops every field reference and refuses a second call.
 */
package com.jaltalor.jinantimes.improve.detail.communityDynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.swipetoloadlayout.SwipeToLoadLayout;

public class CommunityDynamicDetailAcitvity_ViewBinding implements Unbinder {
  private CommunityDynamicDetailAcitvity target;

  private View tvCommentNumView;
  private View tvPublishView;
  private View tvCollectionView;
  private View tvCommentView;
  private View tvCommentsView;

  @UiThread
  public CommunityDynamicDetailAcitvity_ViewBinding(CommunityDynamicDetailAcitvity target) {
    // The decor view is the window's root, so the lookups reach both the toolbar and the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDynamicDetailAcitvity_ViewBinding(final CommunityDynamicDetailAcitvity target,
      View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // recyclerView is looked up under the id swipe_target, not under an id matching its field
    // name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.rl_show = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rl_show'", RelativeLayout.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    View view;
    // Lookup and cast are split so the same View can receive both the field and the click
    // listener. Either step throws if the id is missing or the view has another type.
    view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'tv_comment_num' and method 'onClick'");
    target.tv_comment_num = Utils.castView(view, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    tvCommentNumView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onClick'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'onClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // tv_comments has no field on the activity; it is bound only for its click, and tvCommentsView
    // exists so that unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.tv_comments, "method 'onClick'");
    tvCommentsView = view;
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
    CommunityDynamicDetailAcitvity target = this.target;
    // The target is nulled first, so a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.recyclerView = null;
    target.rl_show = null;
    target.rl_edit = null;
    target.ll_bottom = null;
    target.tv_comment_num = null;
    target.tv_publish = null;
    target.tv_title = null;
    target.tv_title_right = null;
    target.toolbar = null;
    target.mTvTitle = null;
    target.tv_comment = null;
    target.et_comment = null;
    target.tv_collection = null;

    // Each listener captures the target, so clearing them stops these views from keeping the
    // activity reachable after unbind.
    tvCommentNumView.setOnClickListener(null);
    tvCommentNumView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvCommentsView.setOnClickListener(null);
    tvCommentsView = null;
  }
}
