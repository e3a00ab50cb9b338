/*
 * Binds a layout with a back image, a header and seven clickable items, and routes each click to a
 * method of the fragment held in mFragment. The constructor maps the view tree into twelve slots,
 * creates one click listener for each source id from 1 to 9, and calls invalidateAll. The first
 * executeBindings pass then attaches all nine listeners. Each click reaches
 * _internalCallbackOnClick with its source id, which reads mFragment at that moment and does
 * nothing while it is null. No fields are observed, so only setFragment and invalidateAll change
 * the dirty flags.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaltalor.jinantimes.R;

public class FragmentMineEditMeBindingImpl extends FragmentMineEditMeBinding implements com.jaltalor.jinantimes.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only slots 10 and 11 are found by resource id;
        // mapBindings locates the other slots through the layout's binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_img, 10);
        sViewsWithIds.put(R.id.register_time, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView backImage;
    @NonNull
    private final android.widget.FrameLayout headerLayout;
    @NonNull
    private final com.jaltalor.jinantimes.views.MineCommonItemView itemSettings;
    @Nullable
    private final android.view.View.OnClickListener itemSettingsListener;
    @Nullable
    private final android.view.View.OnClickListener itemAddressListener;
    @Nullable
    private final android.view.View.OnClickListener itemSignatureListener;
    @Nullable
    private final android.view.View.OnClickListener itemPhoneListener;
    @Nullable
    private final android.view.View.OnClickListener itemGenderListener;
    @Nullable
    private final android.view.View.OnClickListener itemRegionListener;
    @Nullable
    private final android.view.View.OnClickListener itemBirthdayListener;
    @Nullable
    private final android.view.View.OnClickListener backListener;
    @Nullable
    private final android.view.View.OnClickListener headerListener;

    public FragmentMineEditMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The twelve slots are: 0 root, 1 back image, 2 header, 3 to 9 the item views, and 10 and
        // 11 the id-mapped views. For example, slot 7 becomes itemNickname and slot 10 becomes the
        // avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMineEditMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (com.jaltalor.jinantimes.views.MineCommonItemView) bindings[7]
            , (com.jaltalor.jinantimes.views.CircularImage) bindings[10]
            , (com.jaltalor.jinantimes.views.MineCommonItemView) bindings[6]
            , (com.jaltalor.jinantimes.views.MineCommonItemView) bindings[4]
            , (com.jaltalor.jinantimes.views.MineCommonItemView) bindings[3]
            , (com.jaltalor.jinantimes.views.MineCommonItemView) bindings[8]
            , (com.jaltalor.jinantimes.views.MineCommonItemView) bindings[11]
            , (com.jaltalor.jinantimes.views.MineCommonItemView) bindings[5]
            );
        this.itemNickname.setTag(null);
        this.itemGender.setTag(null);
        this.itemBirthday.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImage = (android.widget.ImageView) bindings[1];
        this.backImage.setTag(null);
        this.headerLayout = (android.widget.FrameLayout) bindings[2];
        this.headerLayout.setTag(null);
        this.itemSettings = (com.jaltalor.jinantimes.views.MineCommonItemView) bindings[9];
        this.itemSettings.setTag(null);
        this.itemRegion.setTag(null);
        this.itemPhone.setTag(null);
        this.itemAddress.setTag(null);
        setRootTag(root);
        // listeners
        itemSettingsListener = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 9);
        itemAddressListener = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 7);
        itemSignatureListener = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 8);
        itemPhoneListener = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 5);
        itemGenderListener = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 6);
        itemRegionListener = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 3);
        itemBirthdayListener = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 4);
        backListener = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 1);
        headerListener = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x4 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that executeBindings acts on. Assigning it instead of OR-ing
                // discards earlier bits, including the fragment bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There is no child binding, so pending work here means only this binding's own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 sets the fragment and id 4 goes to setClickListener; both count as handled. Any
        // other id returns false and changes nothing.
        if (1 == variableId) {
            setFragment((com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment) variable);
        }
        else if (4 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 records the change, but executeBindings only checks 0x4. The new fragment
            // takes effect on the next click, because the callbacks read mFragment then.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same fragment id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        // not used
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any bit set by a concurrent setFragment
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when the invalidate bit is set. A pass caused by setFragment
        // alone returns here without touching them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemNickname.setOnClickListener(this.itemAddressListener);
            this.itemGender.setOnClickListener(this.itemGenderListener);
            this.itemBirthday.setOnClickListener(this.itemBirthdayListener);
            this.backImage.setOnClickListener(this.backListener);
            this.headerLayout.setOnClickListener(this.headerListener);
            this.itemSettings.setOnClickListener(this.itemSettingsListener);
            this.itemRegion.setOnClickListener(this.itemRegionListener);
            this.itemPhone.setOnClickListener(this.itemSignatureListener);
            this.itemAddress.setOnClickListener(this.itemPhoneListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mFragment to a local once, so the null check and the call use the same
        // reference even if setFragment runs in between. An id with no case falls through and does
        // nothing.
        switch(sourceId) {
            case 9: {
                // fragment
                com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // For example, a tap on itemSettings arrives with source id 9 and calls
                    // openSettingsPage when a fragment is set.
                    fragment.openSettingsPage();
                }
                break;
            }
            case 7: {
                // fragment
                com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.showAreaPicker();
                }
                break;
            }
            case 8: {
                // fragment
                com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.showLogoffDialog();
                }
                break;
            }
            case 5: {
                // fragment
                com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.showSexDialog();
                }
                break;
            }
            case 6: {
                // fragment
                com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.showBirthdayPicker();
                }
                break;
            }
            case 3: {
                // fragment
                com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Region (source 3) and birthday (source 4) share openEditPage and are told
                    // apart by the argument, 1 or 2.
                    fragment.openEditPage(1);
                }
                break;
            }
            case 4: {
                // fragment
                com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.openEditPage(2);
                }
                break;
            }
            case 1: {
                // fragment
                com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Source 1 is the listener on the back image.
                    fragment.goBack();
                }
                break;
            }
            case 2: {
                // fragment
                com.jaltalor.jinantimes.fragment.mine.child.MineEditMeFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Source 2 is the listener on the header layout. As in every case, a tap is
                    // ignored while no fragment is set.
                    fragment.openImagePicker();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
