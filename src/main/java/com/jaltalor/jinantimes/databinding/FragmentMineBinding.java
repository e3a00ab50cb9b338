/*
 * Abstract binding for the Mine fragment layout. It holds ten views as public final fields, each
 * assigned once in the constructor, and two bindable variables: a boxed logged-in state and the
 * MineFragment that receives click actions. Both setters are abstract; the subclass stores each
 * value, marks it dirty and schedules a rebind. The getters return the last value set, or null
 * before any set.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentMineBinding extends ViewDataBinding {

    @NonNull
    public final com.jaltalor.jinantimes.views.view.RoundsImageView avatarImage;
    @NonNull
    public final android.support.v7.widget.RecyclerView commonMenuList;
    @NonNull
    public final com.jaltalor.jinantimes.views.CustomRoundTextView followButton;
    @NonNull
    public final android.widget.ImageView settingsImage;
    @NonNull
    public final android.support.v7.widget.RecyclerView moreMenuList;
    @NonNull
    public final com.jaltalor.jinantimes.views.JaltalorTextView titleText;
    @NonNull
    public final android.widget.ImageView messageImage;
    @NonNull
    public final com.jaltalor.jinantimes.views.SignTextView signText;
    @NonNull
    public final android.widget.ImageView vipImage;
    @NonNull
    public final android.widget.ImageView editImage;

    /**
     * A boxed value, so it can be null. The subclass unboxes it when choosing which of two layouts
     * to show.
     */
    @Bindable
    protected Boolean mLoggedIn;
    /**
     * The subclass's click callbacks read this at click time. While it is null, clicks on the
     * bound views do nothing.
     */
    @Bindable
    protected com.jaltalor.jinantimes.fragment.mine.child.MineFragment mFragment;

    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltalor.jinantimes.views.view.RoundsImageView avatarImage
        , android.support.v7.widget.RecyclerView commonMenuList
        , com.jaltalor.jinantimes.views.CustomRoundTextView followButton
        , android.widget.ImageView settingsImage
        , android.support.v7.widget.RecyclerView moreMenuList
        , com.jaltalor.jinantimes.views.JaltalorTextView titleText
        , android.widget.ImageView messageImage
        , com.jaltalor.jinantimes.views.SignTextView signText
        , android.widget.ImageView vipImage
        , android.widget.ImageView editImage
        ) {
        // The view fields are final, so they are fixed for the life of the binding; only the two
        // bindable variables change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.commonMenuList = commonMenuList;
        this.followButton = followButton;
        this.settingsImage = settingsImage;
        this.moreMenuList = moreMenuList;
        this.titleText = titleText;
        this.messageImage = messageImage;
        this.signText = signText;
        this.vipImage = vipImage;
        this.editImage = editImage;
    }
    public abstract void setLoggedIn(@Nullable Boolean loggedIn);

    @Nullable
    public Boolean getLoggedIn() {
        return mLoggedIn;
    }

    public abstract void setFragment(@Nullable com.jaltalor.jinantimes.fragment.mine.child.MineFragment fragment);


    @Nullable

    public com.jaltalor.jinantimes.fragment.mine.child.MineFragment getFragment() {

        return mFragment;

    }
}
