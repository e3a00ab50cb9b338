/*
 * Binds MapActivity's search box and list into its fields, after BaseTitleActivity_ViewBinding has
 * bound its part. It also forwards clicks on the right toolbar title to MapActivity.onClick.
 * unbind undoes this in reverse order: its own fields and listener first, then super.unbind. It
 * may run only once.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;

/**
 * Looks up the views of MapActivity once and routes its clicks; unbind() clears them.
 */
public class MapActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MapActivity target;

  private View viewTvToolbarTitleRight;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title_right, "method 'onClick'");
    viewTvToolbarTitleRight = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
    // onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.recyclerView = null;

    // The click listener holds target, so removing it stops the view from keeping the activity
    // reachable.
    viewTvToolbarTitleRight.setOnClickListener(null);
    viewTvToolbarTitleRight = null;

    super.unbind();
  }
}
