/*
 * Binds the four toolbar views of IntegralMallWebActivity by id, after the base binding has bound
 * its own views, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the search root. Each view is required: a missing id, or a view of the wrong type,
 * makes Butter Knife's findRequiredViewAsType throw, with the quoted field name in the message.
 */
package com.jaltalor.jinantimes.improve.main.my.integralMall.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.improve.detail.web.BaseWebviewActivity_ViewBinding;

public class IntegralMallWebActivity_ViewBinding extends BaseWebviewActivity_ViewBinding {

    private IntegralMallWebActivity target;
    @UiThread
    public IntegralMallWebActivity_ViewBinding(IntegralMallWebActivity target){
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public IntegralMallWebActivity_ViewBinding(IntegralMallWebActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tv_toolbar_collection_num = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_toolbar_collection_num, "field 'tv_toolbar_collection_num'", TextView.class);
        target.iv_toolbar_collection = (ImageView) Utils.findRequiredViewAsType(
                source, R.id.iv_toolbar_collection, "field 'iv_toolbar_collection'", ImageView.class);
        target.iv_toolbar_right = (ImageView) Utils.findRequiredViewAsType(source,R.id.iv_toolbar_right,"field 'iv_toolbar_right'",ImageView.class);
        target.iv_close = (ImageView) Utils.findRequiredViewAsType(source,R.id.iv_close,"field 'iv_close'",ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws IllegalStateException.
        IntegralMallWebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_toolbar_collection_num = null;
        target.iv_toolbar_collection = null;
        target.iv_toolbar_right = null;
        target.iv_close = null;
        // The subclass fields are cleared first, and then the base binding releases its own
        // fields.
        super.unbind();
    }
}
