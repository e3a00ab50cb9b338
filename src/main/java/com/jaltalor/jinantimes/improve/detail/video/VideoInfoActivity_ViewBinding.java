/*
 * Connects VideoInfoActivity's annotated fields and click method to its layout. The constructor
 * looks up five views, stores them in the activity, and points the back and send views at onClick.
 * unbind reverses this by nulling the fields and removing the listeners. It may run only once,
 * because a second call throws.
 */
package com.jaltalor.jinantimes.improve.detail.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Looks up the views of VideoInfoActivity once and routes its clicks; unbind() clears them.
 */
public class VideoInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private VideoInfoActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewTvSend;

  @UiThread
  public VideoInfoActivity_ViewBinding(VideoInfoActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoActivity_ViewBinding(final VideoInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a wrong view type fails here, and the quoted text
    // names the field in the error.
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly; both views route to
    // the same onClick, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onClick'");
    viewTvSend = view;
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
    VideoInfoActivity target = this.target;
    // Refuses a second unbind, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_view = null;
    target.tv_title = null;
    target.tv_source = null;
    target.recyclerView = null;
    target.et_comment = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
