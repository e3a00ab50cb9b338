/*
 * Binds the annotated view fields of ReportDetailActivity to views found by id under a root view,
 * after the base class binds its own fields. unbind clears them again.
 */
package com.jaltalor.jinantimes.improve.main.my.revelation;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.base.activity.BaseTitleActivity_ViewBinding;

public class ReportDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private ReportDetailActivity target;

    @UiThread
    public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
        // With no explicit root, the window's decor view is searched, so the content view must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
        // The base binding runs first, for the fields the parent Activity declares.
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so the layout must contain all nine views.
        target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tvContentNumber = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tvContentNumber'", TextView.class);
        target.tv_revert_title = Utils.findRequiredViewAsType(source, R.id.tv_revert_title, "field 'tv_revert_title'", TextView.class);
        target.tv_revert_time = Utils.findRequiredViewAsType(source, R.id.tv_revert_time, "field 'tv_revert_time'", TextView.class);
        target.tv_revert_content = Utils.findRequiredViewAsType(source, R.id.tv_revert_content, "field 'tv_revert_content'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReportDetailActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the Activity no longer holds the views. super.unbind then clears
        // the base fields last.
        target.rl_layout = null;
        target.tv_title = null;
        target.tv_content = null;
        target.tvContentNumber = null;
        target.tv_revert_title = null;
        target.tv_revert_time = null;
        target.tv_revert_content = null;
        target.recyclerView = null;
        target.ll_bottom = null;

        super.unbind();
    }
}
