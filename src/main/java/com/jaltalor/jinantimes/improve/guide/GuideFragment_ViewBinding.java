/*
 * Connects GuideFragment to its inflated view: the constructor looks up iv_go_track and, when the
 * current layout has it, attaches a debounced click listener that calls onClickAddTrack; unbind
 * detaches that listener and drops both references.
 */
package com.jaltalor.jinantimes.improve.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jaltalor.jinantimes.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View goTrackView;
  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.iv_go_track);
    if ( view!= null) {
      goTrackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickAddTrack();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (goTrackView!= null) {
      goTrackView.setOnClickListener(null);
      goTrackView= null;
    }
  }
}
