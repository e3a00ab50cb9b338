/*
 * Declares the avatar image and the seven item views of a layout, together with the fragment
 * variable. A subclass constructor fills the final view fields once. getFragment returns mFragment
 * as it stands, which is null until something assigns it, and the fragment in it is the object
 * whose methods the subclass's click handling calls.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment;
import com.jaltalor.jinantimes.views.CircularImage;
import com.jaltalor.jinantimes.views.MineCommonItemView;

public abstract class FragmentMineEditMeBinding extends ViewDataBinding {
    @NonNull
    public final CircularImage avatarImage;
    @NonNull
    public final MineCommonItemView itemAddress;
    @NonNull
    public final MineCommonItemView itemBirthday;
    @NonNull
    public final MineCommonItemView itemGender;
    @NonNull
    public final MineCommonItemView itemNickname;
    @NonNull
    public final MineCommonItemView itemPhone;
    @NonNull
    public final MineCommonItemView itemRegion;
    @NonNull
    public final MineCommonItemView itemSignature;

    @Bindable
    protected MineEditMeFragment mFragment;

    /**
     * The parameters come in a different order from the fields, and seven of them share the same
     * type, so swapping two item arguments would still compile and would silently exchange the
     * views.
     */
    protected FragmentMineEditMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MineCommonItemView itemNickname, CircularImage avatarImage, MineCommonItemView itemGender,
        MineCommonItemView itemBirthday, MineCommonItemView itemRegion,
        MineCommonItemView itemPhone, MineCommonItemView itemSignature,
        MineCommonItemView itemAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.itemAddress = itemAddress;
        this.itemBirthday = itemBirthday;
        this.itemGender = itemGender;
        this.itemNickname = itemNickname;
        this.itemPhone = itemPhone;
        this.itemRegion = itemRegion;
        this.itemSignature = itemSignature;
    }

    /**
     * The implementation stores its argument in mFragment, which getFragment then returns.
     */
    public abstract void setFragment(@Nullable MineEditMeFragment fragment);


    @Nullable

    public MineEditMeFragment getFragment() {

        return mFragment;

    }

}
