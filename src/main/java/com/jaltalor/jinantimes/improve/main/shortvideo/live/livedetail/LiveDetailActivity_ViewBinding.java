/*
 * Connects LiveDetailActivity's view fields and two click handlers to views found under a root
 * view, and later undoes that wiring. The constructor looks up each required id, casts it and
 * stores it on the activity, then attaches debounced listeners to the two clickable views. unbind
 * must run once, after binding: it nulls every field, detaches the listeners and rejects a second
 * call.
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

import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveDetailActivity_ViewBinding implements Unbinder {
    private LiveDetailActivity target;

    private View tvBreakView;
    private View ivToolbarTitleRightView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's layout can be
     * found.
     */
    @UiThread
    public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception when the id is missing or the view has
        // another type. A layout change therefore surfaces at bind time rather than as a later
        // null field.
        target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_playback, "field 'mViewPager'", ViewPager.class);
        target.mIvHostHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_host_head_img, "field 'mIvHostHeadImg'", ImageView.class);
        target.tv_host_name = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tv_host_name'", TextView.class);
        target.mTvSubCount = Utils.findRequiredViewAsType(source, R.id.tv_sub_count, "field 'mTvSubCount'", TextView.class);
        // The clickable views are fetched as plain Views, kept in fields for unbind, and then cast
        // for the activity's typed field.
        view = Utils.findRequiredView(source, R.id.tv_break, "field 'tv_break' and method 'onClick'");
        target.tv_break = Utils.castView(view, R.id.tv_break, "field 'tv_break'", TextView.class);
        tvBreakView = view;
        // Both clickable views send clicks to the same target.onClick, which must tell them apart
        // by view id. The debouncing listener drops rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_toolbar_title_right, "field 'iv_toolbar_title_right' and method 'onClick'");
        target.iv_toolbar_title_right = Utils.castView(view, R.id.iv_toolbar_title_right, "field 'iv_toolbar_title_right'", ImageView.class);
        ivToolbarTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'danmakuView'", DanmakuView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind call throw
        // instead of clearing views twice.
        LiveDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAliyunVodPlayerView = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.mIvHostHeadImg = null;
        target.tv_host_name = null;
        target.mTvSubCount = null;
        target.tv_break = null;
        target.iv_toolbar_title_right = null;
        target.tv_title = null;
        target.ll_bottom = null;
        target.danmakuView = null;

        // Removing the listeners matters because each anonymous listener holds the activity, so a
        // view that outlives it would keep it reachable.
        tvBreakView.setOnClickListener(null);
        tvBreakView = null;
        ivToolbarTitleRightView.setOnClickListener(null);
        ivToolbarTitleRightView = null;
    }
}
