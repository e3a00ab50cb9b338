/*
 * Declares ten final view fields for the local news pager binding and a constructor that stores
 * each once. Because the fields are final, a subclass must supply every view at construction. The
 * binding declares no variables and no setter, so nothing here is rebound later.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jaltalor.jinantimes.views.JaltalorTextView;
import com.jaltalor.jinantimes.views.SlidingTabLayout;

/**
 * Holds the local news screen's city header, its tabs and pager, and the weather bar: today's
 * icon, temperature and range, and tomorrow's icon, label and range. The subclass passes them in
 * this constructor order.
 */
public abstract class FragmentLocalNewsPagerBinding extends ViewDataBinding {
  @NonNull
  public final JaltalorTextView headerText;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final JaltalorTextView nameText;

  @NonNull
  public final JaltalorTextView countText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final JaltalorTextView moreText;

  @NonNull
  public final JaltalorTextView tipText;

  @NonNull
  public final AppBarLayout weatherBody;

  /**
   * Arguments are assigned by position, so two views of the same type swapped by a caller land in
   * each other's fields with no error.
   */
  protected FragmentLocalNewsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JaltalorTextView headerText, ViewPager pager, SlidingTabLayout tabLayout, ImageView iconView,
      JaltalorTextView nameText, JaltalorTextView countText, ImageView arrowIcon,
      JaltalorTextView moreText, JaltalorTextView tipText, AppBarLayout weatherBody) {
    // Nothing here checks the views for null, despite their @NonNull marks.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.iconView = iconView;
    this.nameText = nameText;
    this.countText = countText;
    this.arrowIcon = arrowIcon;
    this.moreText = moreText;
    this.tipText = tipText;
    this.weatherBody = weatherBody;
  }
}
