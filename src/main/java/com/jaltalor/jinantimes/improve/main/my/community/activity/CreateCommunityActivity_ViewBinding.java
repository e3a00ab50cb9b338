/*
 * Extends the base title-screen binding with the create-community form: name and brief rows, a
 * photo picker, real-name and brief inputs, type and region labels, and four click targets. The
 * base binding runs first in the constructor and its unbind() runs last, so base fields are bound
 * before this class's own and cleared after them. The photo view calls choosephoto(). The toolbar
 * right text, the type row and the region row all call onClick with the clicked view.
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

/**
 * Binds the views and click handlers of CreateCommunityActivity.
 */
public class CreateCommunityActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * A field separate from the base binding's own target, typed as CreateCommunityActivity. It is
   * cleared here before super.unbind() clears the base one.
   */
  private CreateCommunityActivity target;

  private View viewTvToolbarTitleRight;

  private View viewLlType;

  private View viewLlRegion;

  private View viewApplyChoosePhoto;

  @UiThread
  public CreateCommunityActivity_ViewBinding(CreateCommunityActivity target) {
    // Looks views up through the decor view, so the content view must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCommunityActivity_ViewBinding(final CreateCommunityActivity target, View source) {
    // Must come first in a constructor, and it lets the base binding resolve its own views before
    // these.
    super(target, source);

    this.target = target;

    View view;
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    // Bound both as the apply_choose_photo field and as the choosephoto() trigger.
    view = Utils.findRequiredView(source, R.id.apply_choose_photo, "field 'apply_choose_photo' and method 'choosephoto'");
    target.apply_choose_photo = Utils.castView(view, R.id.apply_choose_photo, "field 'apply_choose_photo'", ImageView.class);
    viewApplyChoosePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Takes no argument, unlike the onClick handlers below that receive the clicked view.
        target.choosephoto();
      }
    });
    target.et_realname = Utils.findRequiredViewAsType(source, R.id.et_realname, "field 'et_realname'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.et_brief = Utils.findRequiredViewAsType(source, R.id.et_brief, "field 'et_brief'", EditText.class);
    target.ll_brief = Utils.findRequiredViewAsType(source, R.id.ll_brief, "field 'll_brief'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_title_right, "method 'onClick'");
    viewTvToolbarTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_type and ll_region get listeners but no fields; the activity keeps tv_type and tv_region
    // as fields instead.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClick'");
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'onClick'");
    viewLlRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws at the check below before it reaches super.unbind().
    CreateCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_name = null;
    target.apply_choose_photo = null;
    target.et_realname = null;
    target.tv_type = null;
    target.tv_region = null;
    target.et_brief = null;
    target.ll_brief = null;

    // All four listeners are detached, so none of the anonymous classes keeps the activity
    // reachable through its views.
    viewTvToolbarTitleRight.setOnClickListener(null);
    viewTvToolbarTitleRight = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewLlRegion.setOnClickListener(null);
    viewLlRegion = null;
    viewApplyChoosePhoto.setOnClickListener(null);
    viewApplyChoosePhoto = null;

    // Runs last, so the base binding clears its own fields and listeners after this class's.
    super.unbind();
  }
}
