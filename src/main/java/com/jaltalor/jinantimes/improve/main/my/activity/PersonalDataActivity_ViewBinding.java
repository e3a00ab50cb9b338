/*
 * Connects PersonalDataActivity to its layout. Seven display views, the portrait image and six
 * text fields, are stored into the activity. Seven row views each get a debounced listener that
 * forwards the tapped view to the activity's single onClick, which tells the rows apart by the
 * view passed in. Each row view is also kept in its own field so unbind can detach its listener.
 * unbind clears the display fields, then the listeners, then lets the base title binding release
 * its own views.
 */
package com.jaltalor.jinantimes.improve.main.my.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;

/**
 * Binds the views and click handlers of PersonalDataActivity.
 */
public class PersonalDataActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it as the already-cleared flag.
   */
  private PersonalDataActivity target;

  /**
   * The row views are kept only so unbind can remove their listeners; the activity never receives
   * them.
   */
  private View viewRlPortrait;

  private View viewRlNickname;

  private View viewRlBriefIntroduction;

  private View viewRlGender;

  private View viewRlBirthday;

  private View viewRlRegion;

  private View viewRlAddr;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for every row lookup below; each row is copied into its own field before the variable
    // is overwritten.
    View view;
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_brief_introduction = Utils.findRequiredViewAsType(source, R.id.tv_brief_introduction, "field 'tv_brief_introduction'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    // The description names the method rather than a field because this row is needed only as a
    // click source; a missing id makes the lookup throw with that text.
    view = Utils.findRequiredView(source, R.id.rl_portrait, "method 'onClick'");
    viewRlPortrait = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced click has
    // been released on the main thread, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row, so the activity can switch on its id.
        target.onClick(p0);
      }
    });
    // Same pattern as the portrait row; all seven rows share the one onClick.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brief_introduction, "method 'onClick'");
    viewRlBriefIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
    viewRlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
    viewRlBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_region, "method 'onClick'");
    viewRlRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addr, "method 'onClick'");
    viewRlAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Display views are cleared first, then each row loses its listener, so no anonymous listener
   * holding the final target keeps the activity reachable through the views.
   */
  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_portrait = null;
    target.tv_nickname = null;
    target.tv_brief_introduction = null;
    target.tv_gender = null;
    target.tv_region = null;
    target.tv_birthday = null;
    target.tv_addr = null;

    viewRlPortrait.setOnClickListener(null);
    viewRlPortrait = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
    viewRlBriefIntroduction.setOnClickListener(null);
    viewRlBriefIntroduction = null;
    viewRlGender.setOnClickListener(null);
    viewRlGender = null;
    viewRlBirthday.setOnClickListener(null);
    viewRlBirthday = null;
    viewRlRegion.setOnClickListener(null);
    viewRlRegion = null;
    viewRlAddr.setOnClickListener(null);
    viewRlAddr = null;

    // The base class clears its own title views last.
    super.unbind();
  }
}
