/*
 * Abstract binding for the nickname edit layout. It holds a nickname EditText, a word-count
 * TextView and the included toolbar's own binding as public final fields, each assigned once in
 * the constructor. It also declares one bindable MineEditNickFragment variable, with an abstract
 * setter that subclasses implement and a getter that returns the last value set, or null before
 * any set.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentMineEditContentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText nickEdit;
    @NonNull
    public final android.widget.TextView wordCountText;
    /**
     * This is a nested binding object rather than a View; the toolbar's views are reached through
     * its own fields.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @Bindable
    protected com.jaltalor.jinantimes.fragment.mine.child.MineEditNickFragment mFragment;

    protected FragmentMineEditContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText nickEdit
        , android.widget.TextView wordCountText
        , ToolbarBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nickEdit = nickEdit;
        this.wordCountText = wordCountText;
        this.toolbar = toolbar;
    }
    public abstract void setFragment(@Nullable com.jaltalor.jinantimes.fragment.mine.child.MineEditNickFragment fragment);

    @Nullable
    public com.jaltalor.jinantimes.fragment.mine.child.MineEditNickFragment getFragment() {
        return mFragment;
    }

}
