/*
 * Abstract binding for the comment main layout. It holds a back text view and a container layout
 * as public final fields, each assigned once in the constructor. It also declares one bindable
 * MineCommentMainFragment variable, with an abstract setter for the subclass and a getter that
 * returns the last value set, or null before any set.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentMineCommentMainBinding extends ViewDataBinding {

    @NonNull
    public final com.jaltalor.jinantimes.views.JaltalorTextView backText;
    @NonNull
    public final android.widget.LinearLayout containerLayout;

    @Bindable
    protected com.jaltalor.jinantimes.fragment.mine.child.MineCommentMainFragment mFragment;

    protected FragmentMineCommentMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltalor.jinantimes.views.JaltalorTextView backText
        , android.widget.FrameLayout frameLayout
        , android.widget.LinearLayout containerLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backText = backText;
        this.containerLayout = containerLayout;
    }
    public abstract void setFragment(@Nullable com.jaltalor.jinantimes.fragment.mine.child.MineCommentMainFragment fragment);

    @Nullable
    public com.jaltalor.jinantimes.fragment.mine.child.MineCommentMainFragment getFragment() {
        return mFragment;
    }
}
