/*
 * Concrete binding for the Mine fragment layout. Views are filled from binding tags, plus the two
 * menu lists found by resource id, and the three container layouts are kept privately. The
 * constructor builds eight click listeners, each carrying a fixed source id. Every listener
 * reports to _internalCallbackOnClick, which calls the MineFragment method matching that id.
 * executeBindings switches between the logged-in and logged-out layouts when loggedIn changes or
 * on a full invalidate, and it attaches the eight listeners only on a full invalidate.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaltalor.jinantimes.R;

public class FragmentMineBindingImpl extends FragmentMineBinding implements com.jaltalor.jinantimes.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the two menu lists lack binding tags, so they are found by resource id into slots
        // 11 and 12. Slots 0 to 10 come from tags, which makes 13 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.common_menu, 11);
        sViewsWithIds.put(R.id.more_menu, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.RelativeLayout loggedOutLayout;
    @NonNull
    private final android.widget.LinearLayout loggedInLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Stays -1L only until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltalor.jinantimes.views.view.RoundsImageView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (com.jaltalor.jinantimes.views.CustomRoundTextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (com.jaltalor.jinantimes.views.SignTextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        this.avatarImage.setTag(null);
        this.followButton.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.loggedOutLayout = (android.widget.RelativeLayout) bindings[1];
        this.loggedOutLayout.setTag(null);
        this.loggedInLayout = (android.widget.LinearLayout) bindings[6];
        this.loggedInLayout.setTag(null);
        this.settingsImage.setTag(null);
        this.titleText.setTag(null);
        this.messageImage.setTag(null);
        this.signText.setTag(null);
        this.vipImage.setTag(null);
        this.editImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 5);
        mCallback2 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidate sets only 0x4. The 0x5 mask in executeBindings includes that
                // bit, so the first pass sets both layouts' visibility even if loggedIn was never
                // assigned.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 2 = loggedIn, 1 = fragment
        if (2 == variableId) {
            setLoggedIn((Boolean) variable);
        }
        else if (1 == variableId) {
            setFragment((com.jaltalor.jinantimes.fragment.mine.child.MineFragment) variable);
        }
        else {
            // Ids other than 1 and 2 are not variables of this layout, so the method returns
            // false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoggedIn(@Nullable Boolean loggedIn) {
        this.mLoggedIn = loggedIn;
        synchronized(this) {
            // Bit 0x1 makes the next pass rerun the visibility branch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.jaltalor.jinantimes.fragment.mine.child.MineFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Bit 0x2 is tested nowhere in executeBindings. Because the callbacks read mFragment
            // when a click happens, a new fragment takes effect without touching any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and resetting under the lock means a setter that runs mid-pass
            // sets a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loggedIn = mLoggedIn;
        // 0x5 is the loggedIn bit plus the invalidate bit. For example, setFragment alone leaves
        // the flags at 0x2, which misses this mask, so visibility is left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null Boolean into false.
            boolean loggedInUnboxed = ViewDataBinding.safeUnbox(loggedIn);
            // dirty bits of the two visibility expressions
            if (loggedInUnboxed) {
                dirtyFlags |= 0x10L | 0x40L;
            } else {
                dirtyFlags |= 0x8L | 0x20L;
            }
            // Exactly one layout is visible. true gives loggedInLayout VISIBLE and loggedOutLayout
            // GONE; false or null gives the reverse.
            int loggedOutLayoutVisibility = loggedInUnboxed ? View.GONE : View.VISIBLE;
            int loggedInLayoutVisibility = loggedInUnboxed ? View.VISIBLE : View.GONE;
            this.loggedOutLayout.setVisibility(loggedOutLayoutVisibility);
            this.loggedInLayout.setVisibility(loggedInLayoutVisibility);
        }
        // The listener objects never change, so they are attached only on a full invalidate (0x4)
        // and not on passes triggered by a setter.
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarImage.setOnClickListener(mCallback1);
            this.followButton.setOnClickListener(mCallback3);
            this.settingsImage.setOnClickListener(mCallback5);
            this.titleText.setOnClickListener(mCallback2);
            this.messageImage.setOnClickListener(mCallback6);
            this.signText.setOnClickListener(mCallback4);
            this.vipImage.setOnClickListener(mCallback7);
            this.editImage.setOnClickListener(mCallback8);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                final com.jaltalor.jinantimes.fragment.mine.child.MineFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // A click that comes before setFragment, or after the fragment is set to null, is
                // silently ignored. The same guard repeats in every case below.
                if (fragmentJavaLangObjectNull) {




                    fragment.toEdit();
                }
                break;
            }
            case 2: {
                final com.jaltalor.jinantimes.fragment.mine.child.MineFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.toEdit();
                }
                break;
            }
            case 3: {
                final com.jaltalor.jinantimes.fragment.mine.child.MineFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.showLoginPrompt();
                }
                break;
            }
            case 4: {
                final com.jaltalor.jinantimes.fragment.mine.child.MineFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.doSign();
                }
                break;
            }
            case 5: {
                final com.jaltalor.jinantimes.fragment.mine.child.MineFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.doInvite();
                }
                break;
            }
            case 6: {
                final com.jaltalor.jinantimes.fragment.mine.child.MineFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Cases 7 and 8 differ from this one only in passing 2 and 3 as the argument.
                    fragment.loginThirdParty(1);
                }
                break;
            }
            case 7: {
                final com.jaltalor.jinantimes.fragment.mine.child.MineFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.loginThirdParty(2);
                }
                break;
            }
            case 8: {
                final com.jaltalor.jinantimes.fragment.mine.child.MineFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.loginThirdParty(3);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): loggedIn
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
