/*
 * Extends the BaseWebviewActivity binding for NewsDetailActivity. The super constructor binds the
 * toolbar and title first. This constructor then stores the collection count and collection icon
 * views in the activity and routes clicks on them, and on the right toolbar icon, to onClick.
 * unbind clears its own fields and listeners before calling super.unbind, so the shared fields are
 * cleared last.
 */
package com.jaltalor.jinantimes.improve.detail.web;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

/**
 * Binds the views and click handlers of NewsDetailActivity.
 */
public class NewsDetailActivity_ViewBinding extends BaseWebviewActivity_ViewBinding {
  /**
   * Kept separately from the base class's target; nulling it marks this level as unbound.
   */
  private NewsDetailActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners.
   */
  private View viewIvToolbarCollection;

  private View viewTvToolbarCollectionNum;

  private View viewIvToolbarRight;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    // The base bindings must run first; they also fail right away if the toolbar views are
    // missing.
    super(target, source);

    this.target = target;

    View view;
    // Found as a plain View first because it is used both as a field and as a click target;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_collection_num, "field 'tv_toolbar_collection_num' and method 'onClick'");
    target.tv_toolbar_collection_num = Utils.castView(view, R.id.tv_toolbar_collection_num, "field 'tv_toolbar_collection_num'", TextView.class);
    viewTvToolbarCollectionNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toolbar_collection, "field 'iv_toolbar_collection' and method 'onClick'");
    target.iv_toolbar_collection = Utils.castView(view, R.id.iv_toolbar_collection, "field 'iv_toolbar_collection'", ImageView.class);
    viewIvToolbarCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right toolbar icon is only a click target and gets no field.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "method 'onClick'");
    viewIvToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_toolbar_collection_num = null;
    target.iv_toolbar_collection = null;

    viewIvToolbarCollection.setOnClickListener(null);
    viewIvToolbarCollection = null;
    viewTvToolbarCollectionNum.setOnClickListener(null);
    viewTvToolbarCollectionNum = null;
    viewIvToolbarRight.setOnClickListener(null);
    viewIvToolbarRight = null;

    // The base fields are cleared last, after this level's listeners.
    super.unbind();
  }
}
