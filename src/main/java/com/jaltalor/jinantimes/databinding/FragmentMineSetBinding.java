/*
 * Declares the settings screen binding: public final handles for four text views, five toggles and
 * an included toolbar, plus two bindable values, a checked-change listener and a MineSetFragment.
 * The constructor only passes the component, root and local field count upward and stores the
 * views. The two values live in protected fields that a subclass fills through the abstract
 * setters; only the fragment has a getter.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.jaltalor.jinantimes.fragment.mine.child.MineSetFragment;
import com.jaltalor.jinantimes.views.JaltalorTextView;

public abstract class FragmentMineSetBinding extends ViewDataBinding {
  @NonNull
  public final JaltalorTextView checkUpdateIntro;

  @NonNull
  public final JaltalorTextView clearCacheIntro;

  @NonNull
  public final ToggleButton wifiUpdateToggle;

  @NonNull
  public final JaltalorTextView clearCacheEntry;

  @NonNull
  public final ToggleButton pushToggle;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final ToggleButton soundToggle;

  @NonNull
  public final ToggleButton vibrateToggle;

  @NonNull
  public final JaltalorTextView textSizeIntro;

  @NonNull
  public final ToggleButton autoPlayToggle;

  protected FragmentMineSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JaltalorTextView checkUpdateIntro, JaltalorTextView clearCacheIntro, ToggleButton wifiUpdateToggle,
      JaltalorTextView clearCacheEntry, ToggleButton pushToggle, ToolbarBinding toolbar,
      ToggleButton soundToggle, ToggleButton vibrateToggle, JaltalorTextView textSizeIntro,
      ToggleButton autoPlayToggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUpdateIntro = checkUpdateIntro;
    this.clearCacheIntro = clearCacheIntro;
    this.wifiUpdateToggle = wifiUpdateToggle;
    this.clearCacheEntry = clearCacheEntry;
    this.pushToggle = pushToggle;
    this.toolbar = toolbar;
    this.soundToggle = soundToggle;
    this.vibrateToggle = vibrateToggle;
    this.textSizeIntro = textSizeIntro;
    this.autoPlayToggle = autoPlayToggle;
  }

  /**
   * In FragmentMineSetBindingImpl, setCheckedListener writes this field and the next pass hands it
   * to all five toggles.
   */
  @Bindable
  protected CompoundButton.OnCheckedChangeListener checkedListener;

  /**
   * FragmentMineSetBindingImpl reads this field on each row click rather than binding it to views;
   * while it is null, those clicks do nothing.
   */
  @Bindable
  protected MineSetFragment fragment;

  public abstract void setCheckedListener(
      @Nullable android.widget.CompoundButton.OnCheckedChangeListener checkedListener);

  public abstract void setFragment(@Nullable MineSetFragment fragment);


  /**
   * Returns the last value given to setFragment, or null if none was set.
   */
  @Nullable

  public MineSetFragment getFragment() {

      return fragment;

  }
}
