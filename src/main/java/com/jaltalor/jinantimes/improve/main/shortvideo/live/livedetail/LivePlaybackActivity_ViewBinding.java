/*
 * Connects LivePlaybackActivity to its layout: it looks up each view the activity declares with
 * @BindView inside a given root, writes it into the matching field, and sends clicks on the back
 * text and the share icon to target.onClick. unbind reverses all of this, and a second call
 * throws.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.widget.tablayout.SlidingTabLayout;

public class LivePlaybackActivity_ViewBinding implements Unbinder {
  private LivePlaybackActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; the share icon has no
   * field on the activity.
   */
  private View tvBreakView;
  private View toolbarTitleRightView;

  @UiThread
  public LivePlaybackActivity_ViewBinding(LivePlaybackActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlaybackActivity_ViewBinding(final LivePlaybackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; the string names the field when
    // a lookup fails.
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_playback, "field 'mViewPager'", ViewPager.class);
    target.mIvHostHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_host_head_img, "field 'mIvHostHeadImg'", ImageView.class);
    target.mTvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'mTvHostName'", TextView.class);
    target.mTvSubCount = Utils.findRequiredViewAsType(source, R.id.tv_sub_count, "field 'mTvSubCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_break, "field 'tv_break' and method 'onClick'");
    target.tv_break = Utils.castView(view, R.id.tv_break, "field 'tv_break'", TextView.class);
    tvBreakView = view;
    // DebouncingOnClickListener wraps the click, so taps in quick succession do not all reach
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // This view is only looked up for its click handler, so no field on the activity is assigned.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_title_right, "method 'onClick'");
    toolbarTitleRightView = view;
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
    LivePlaybackActivity target = this.target;
    // Clearing target makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAliyunVodPlayerView = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.mIvHostHeadImg = null;
    target.mTvHostName = null;
    target.mTvSubCount = null;
    target.tv_break = null;
    target.tv_title = null;
    target.ll_bottom = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // the click handlers.
    tvBreakView.setOnClickListener(null);
    tvBreakView = null;
    toolbarTitleRightView.setOnClickListener(null);
    toolbarTitleRightView = null;
  }
}
