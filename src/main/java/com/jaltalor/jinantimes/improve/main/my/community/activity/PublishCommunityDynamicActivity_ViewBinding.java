/*
 * Connects the publish-dynamic activity's fields to views in its layout and sends clicks from nine
 * of those views to the activity's single onClick method. The constructor first lets the base
 * title binding do its own lookups, then finds each view by id, stores it on the activity and
 * attaches click listeners where needed. The nine viewSource fields keep the clickable views so
 * that unbind can remove their listeners. After unbind the activity's view fields are null, so it
 * must not touch them, and a second unbind throws.
 */
package com.jaltalor.jinantimes.improve.main.my.community.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;
import com.jaltalor.jinantimes.improve.widget.ProcessImageView;

public class PublishCommunityDynamicActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Activity being bound; set to null in unbind, which is how a repeated unbind is detected.
   */
  private PublishCommunityDynamicActivity target;

  /**
   * Each viewSource field keeps one clicked view only so unbind can detach its listener; the
   * listeners capture the activity, so leaving them attached keeps a reference to it.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  private View viewSource9;

  @UiThread
  public PublishCommunityDynamicActivity_ViewBinding(PublishCommunityDynamicActivity target) {
    // Convenience form for binding an Activity: the window's decor view is the root searched for
    // every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommunityDynamicActivity_ViewBinding(final PublishCommunityDynamicActivity target,
      View source) {
    // The base binding runs first, so its own views are bound before this class adds its fields
    // and listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at once with the quoted description if the id is absent from the
    // layout, so a layout change that drops a view fails at bind time rather than with a later
    // null field.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title_right, "field 'tv_toolbar_title_right' and method 'onClick'");
    target.tv_toolbar_title_right = Utils.castView(view, R.id.tv_toolbar_title_right, "field 'tv_toolbar_title_right'", TextView.class);
    // The same local view is reused for each clickable lookup, so its value has to be copied into
    // its own viewSource field before the next lookup replaces it.
    viewSource = view;
    // The debouncing listener drops a rapid repeat tap, and doClick forwards the view so the
    // activity's onClick can tell which of the nine sources was pressed by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These fields only need the typed lookup and get no listener; a view of the wrong class fails
    // here with the field name in the message.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.apply_iv_view_one = Utils.findRequiredViewAsType(source, R.id.apply_iv_view_one, "field 'apply_iv_view_one'", ProcessImageView.class);
    target.apply_iv_view_two = Utils.findRequiredViewAsType(source, R.id.apply_iv_view_two, "field 'apply_iv_view_two'", ProcessImageView.class);
    target.apply_iv_view_three = Utils.findRequiredViewAsType(source, R.id.apply_iv_view_three, "field 'apply_iv_view_three'", ProcessImageView.class);
    target.apply_iv_view_four = Utils.findRequiredViewAsType(source, R.id.apply_iv_view_four, "field 'apply_iv_view_four'", ProcessImageView.class);
    // The four delete icons, one per image slot, all go to the same onClick as the toolbar action.
    view = Utils.findRequiredView(source, R.id.iv_delete_one, "field 'iv_delete_one' and method 'onClick'");
    target.iv_delete_one = Utils.castView(view, R.id.iv_delete_one, "field 'iv_delete_one'", ImageView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_two, "field 'iv_delete_two' and method 'onClick'");
    target.iv_delete_two = Utils.castView(view, R.id.iv_delete_two, "field 'iv_delete_two'", ImageView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_three, "field 'iv_delete_three' and method 'onClick'");
    target.iv_delete_three = Utils.castView(view, R.id.iv_delete_three, "field 'iv_delete_three'", ImageView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_four, "field 'iv_delete_four' and method 'onClick'");
    target.iv_delete_four = Utils.castView(view, R.id.iv_delete_four, "field 'iv_delete_four'", ImageView.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four plain ImageViews and the ll_image container are bound as fields only; clicks on
    // the image area are taken by the fl_img frames below.
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.iv_four = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'iv_four'", ImageView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    // The fl_img frames are clickable but are not stored on the activity, so viewSource6 to
    // viewSource9 are their only references.
    view = Utils.findRequiredView(source, R.id.fl_img_one, "method 'onClick'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img_two, "method 'onClick'");
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img_three, "method 'onClick'");
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img_four, "method 'onClick'");
    viewSource9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishCommunityDynamicActivity target = this.target;
    // Guards against a second unbind, because the fields were already cleared and the viewSource
    // fields would be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes any later call fail the check above even if a step below
    // throws.
    this.target = null;

    target.tv_toolbar_title_right = null;
    target.et_content = null;
    target.apply_iv_view_one = null;
    target.apply_iv_view_two = null;
    target.apply_iv_view_three = null;
    target.apply_iv_view_four = null;
    target.iv_delete_one = null;
    target.iv_delete_two = null;
    target.iv_delete_three = null;
    target.iv_delete_four = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.iv_four = null;
    target.ll_image = null;

    // Setting the listener to null releases the anonymous listener and its captured activity, and
    // nulling the field releases the view.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;

    // The base binding clears its own fields last, after this class's fields have been cleared.
    super.unbind();
  }
}
