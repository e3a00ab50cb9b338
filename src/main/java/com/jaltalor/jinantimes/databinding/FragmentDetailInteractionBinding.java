/*
 * Declares typed handles for the interaction detail screen: three text views, an avatar, a follow
 * control, a cover image and a video player inside a frame, a picture grid, a list, a refresh
 * layout, and nested toolbar and footer bindings. Each field is final and set once in the
 * constructor from arguments a subclass supplies, so this class inflates nothing itself. The base
 * ViewDataBinding receives the binding component, the root view and the count of observed fields.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jaltalor.jinantimes.views.FollowTextView;
import com.jaltalor.jinantimes.views.JaltalorTextView;
import com.jaltalor.jinantimes.views.SampleCoverVideo;
import com.jaltalor.jinantimes.views.view.RoundsImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentDetailInteractionBinding extends ViewDataBinding {
    @NonNull
    public final JaltalorTextView contentText;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final FollowTextView follow;
    @NonNull
    public final LayoutNewsDetailFooterBinding footer;
    @NonNull
    public final RoundsImageView head;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final JaltalorTextView name;
    @NonNull
    public final RecyclerView pics;
    @NonNull
    public final SampleCoverVideo player;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final JaltalorTextView time;
    @NonNull
    public final FrameLayout videoLayout;

    /**
     * Arguments are matched by position to the subclass call. Several share a type (three
     * JaltalorTextView, two RecyclerView), so a swap would raise no cast error.
     */
    protected FragmentDetailInteractionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , JaltalorTextView contentText, ImageView cover, FollowTextView follow,
        LayoutNewsDetailFooterBinding footer, RoundsImageView head,
        ToolbarBinding toolbar, RecyclerView list, JaltalorTextView name, RecyclerView pics,
        SampleCoverVideo player, SmartRefreshLayout refreshLayout, JaltalorTextView time,
        FrameLayout videoLayout) {
        // _localFieldCount tells the base class how many observable fields to track. The
        // implementing subclass passes 2, one for each nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
        this.cover = cover;
        this.follow = follow;
        this.footer = footer;
        this.head = head;
        this.toolbar = toolbar;
        this.list = list;
        this.name = name;
        this.pics = pics;
        this.player = player;
        this.refreshLayout = refreshLayout;
        this.time = time;
        this.videoLayout = videoLayout;
    }
}
