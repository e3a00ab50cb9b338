/*
 * Declares typed handles for the web news detail screen: a loading frame, the root layout, a
 * content frame, a list inside a swipe refresh layout, a video area with cover and player, and
 * nested toolbar and footer bindings. It also holds one bindable click listener that the layout
 * applies to a view. The setter is abstract so the implementing subclass can flag the change and
 * schedule a rebind, while the getter only returns the stored field.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jaltalor.jinantimes.views.JaltalorTextView;
import com.jaltalor.jinantimes.views.SampleCoverVideo;

public abstract class FragmentDetailWebNewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout detailLoadingLayout;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LayoutNewsDetailFooterBinding footer;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final ToolbarNormalBinding toolbar;
    @NonNull
    public final ImageView videoCover;
    @NonNull
    public final RelativeLayout videoLayout;
    @NonNull
    public final SampleCoverVideo videoPlayer;

    @Bindable
    protected View.OnClickListener onClickListener;

    /**
     * Fields are assigned from arguments in the order the subclass casts its slots, so each
     * position must carry a view of its declared type.
     */
    protected FragmentDetailWebNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout detailLoadingLayout, LinearLayout rootLayout, ImageView emptyViewImg,
        JaltalorTextView emptyViewTip, FrameLayout contentFrame,
        LayoutNewsDetailFooterBinding footer, RecyclerView list, SwipeRefreshLayout swipeRefreshLayout,
        ToolbarNormalBinding toolbar, ImageView videoCover, RelativeLayout videoLayout,
        SampleCoverVideo videoPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLoadingLayout = detailLoadingLayout;
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.footer = footer;
        this.list = list;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.videoCover = videoCover;
        this.videoLayout = videoLayout;
        this.videoPlayer = videoPlayer;
    }
    /**
     * An implementation must store the listener in onClickListener and request a rebind, since
     * getClickListener reads only that field.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return onClickListener;
    }

}
