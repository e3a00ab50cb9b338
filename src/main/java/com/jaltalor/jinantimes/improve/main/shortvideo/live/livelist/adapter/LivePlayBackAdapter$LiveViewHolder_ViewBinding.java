/*
 * Looks up the six child views of a playback list row, stores them on the view holder and nulls
 * them again on unbind. The source must be the row's inflated view; unbind clears target before
 * the fields, so a second call throws IllegalStateException rather than running twice.
 */
package com.jaltalor.jinantimes.improve.main.shortvideo.live.livelist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;

public class LivePlayBackAdapter$LiveViewHolder_ViewBinding implements Unbinder {
    private LivePlayBackAdapter.LiveViewHolder target;

    @UiThread
    public LivePlayBackAdapter$LiveViewHolder_ViewBinding(LivePlayBackAdapter.LiveViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has another type; the
        // quoted field name goes into that error message.
        target.ivLiveImg = Utils.findRequiredViewAsType(source, R.id.iv_live_img, "field 'ivLiveImg'", ImageView.class);
        target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
        target.ivHostHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_host_head_img, "field 'ivHostHeadImg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePlayBackAdapter.LiveViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references leaves the holder with no pointers to the row's views.
        target.ivLiveImg = null;
        target.tvHostName = null;
        target.ivHostHeadImg = null;
        target.tvTitle = null;
        target.tvNum = null;
        target.rl_content = null;
    }
}
