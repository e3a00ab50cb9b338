/*
 * Declares the final view fields of a layout: an edit view, two RecyclerView lists and an included
 * toolbar binding, together with the fragment variable. A subclass constructor fills the views
 * once, and getFragment returns mFragment, which is null until it is set.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltalor.jinantimes.fragment.mine.child.FeedBackFragment;
import com.jaltalor.jinantimes.views.JaltalorEditTextView;

public abstract class FragmentMineFeedBackBinding extends ViewDataBinding {
    @NonNull
    public final JaltalorEditTextView contentEdit;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final RecyclerView photoList;
    @NonNull
    public final RecyclerView typeList;

    @Bindable
    protected FeedBackFragment mFragment;

    /**
     * Both lists are RecyclerView, so passing them in swapped order would compile. The subclass
     * passes slot 5 as photoList and slot 3 as typeList.
     */
    protected FragmentMineFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        JaltalorEditTextView contentEdit, ToolbarBinding toolbar, RecyclerView photoList,
        RecyclerView typeList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEdit = contentEdit;
        this.toolbar = toolbar;
        this.photoList = photoList;
        this.typeList = typeList;
    }

    public abstract void setFragment(@Nullable FeedBackFragment fragment);


    @Nullable

    public FeedBackFragment getFragment() {

        return mFragment;

    }

}
