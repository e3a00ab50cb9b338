/*
 * Binds InformationFragment to a root view passed in by the caller. The tab strip, view pager and
 * no-network container go into the fragment's fields, and four views get click listeners. Those
 * clicks go to three fragment methods: bot, onClick (shared by the search icon and the channel
 * selector) and toSearch. There is no one-argument constructor, so the caller must always supply
 * the root view to search.
 */
package com.jaltalor.jinantimes.improve.main.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

/**
 * Binds the views and click handlers of InformationFragment.
 */
public class InformationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null once unbound.
   */
  private InformationFragment target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View viewBot;

  private View viewIvSearch;

  private View viewIvSelectChannel;

  private View viewLlSearch;

  @UiThread
  public InformationFragment_ViewBinding(final InformationFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a wrong type throws with the quoted field name.
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ll_no_network = Utils.findRequiredViewAsType(source, R.id.ll_no_network, "field 'll_no_network'", LinearLayout.class);
    // bot receives the clicked view.
    view = Utils.findRequiredView(source, R.id.bot, "method 'bot'");
    viewBot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bot(p0);
      }
    });
    // The search icon and the channel selector share onClick, which must switch on the view id.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_channel, "method 'onClick'");
    viewIvSelectChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toSearch takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'toSearch'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // A repeated unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_tab = null;
    target.mViewPager = null;
    target.ll_no_network = null;

    viewBot.setOnClickListener(null);
    viewBot = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvSelectChannel.setOnClickListener(null);
    viewIvSelectChannel = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
