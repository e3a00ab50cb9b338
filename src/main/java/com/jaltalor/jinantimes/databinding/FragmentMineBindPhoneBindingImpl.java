/*
 * Concrete binding for the phone-binding layout. Every bound view carries a binding tag, so
 * mapBindings fills all six slots from tags; the constructor then clears those tags and calls
 * invalidateAll. Each setter stores its variable, ORs in its own dirty bit, notifies property
 * observers and requests a rebind. executeBindings takes a snapshot of the bits and clears them
 * under the lock, then reapplies only the groups whose bits are set. The clear image and both
 * buttons share one click listener, and both edit fields share one text watcher.
 */
package com.jaltalor.jinantimes.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentMineBindPhoneBindingImpl extends FragmentMineBindPhoneBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null table means no view is located by resource id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentMineBindPhoneBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindPhoneBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.jaltalor.jinantimes.views.view.ShapeTextView) bindings[5]
            , (com.jaltalor.jinantimes.views.LineEditText) bindings[3]
            , (com.jaltalor.jinantimes.views.LineEditText) bindings[2]
            , (com.jaltalor.jinantimes.views.view.ShapeTextView) bindings[4]
            );
        // Clears the tag mapBindings used to find each view, so the view's tag is free for other
        // use.
        this.clearImage.setTag(null);
        this.sendCodeButton.setTag(null);
        this.phoneEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeEdit.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. Both masks in executeBindings include it, so a
                // full invalidate reapplies the listener and the watcher.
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
        // variable ids: 7 = textWatcher, 5 = clickListener
        if (7 == variableId) {
            setTextWatcher((com.jaltalor.jinantimes.impl.TextWatcher) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown ids return false, which tells the caller that the variable is not part of
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextWatcher(@Nullable com.jaltalor.jinantimes.impl.TextWatcher TextWatcher) {
        this.mTextWatcher = TextWatcher;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the same id that setVariable routes here, so observers of the textWatcher property
        // are told about the change.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // Taking the snapshot and resetting under the lock means a setter that runs during the
            // pass sets a fresh bit and causes another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltalor.jinantimes.impl.TextWatcher textWatcher = mTextWatcher;
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x5 is the textWatcher bit plus the invalidate bit. For example, after only
        // setTextWatcher the flags are 0x1: the 0x5 test matches and the 0x6 test does not, so
        // only the watchers are rebound.
        long dirtyFlagsAny = dirtyFlags & 0x5L;

        // 0x6 is the clickListener bit plus the invalidate bit. A null listener is passed straight
        // through, which removes click handling from all three views.
        if ((dirtyFlags & 0x6L) != 0) {
            this.clearImage.setOnClickListener(clickListener);
            this.sendCodeButton.setOnClickListener(clickListener);
            this.confirmButton.setOnClickListener(clickListener);
        }
        if (dirtyFlagsAny != 0) {
            com.jaltalor.framwork.util.BindingAdapters.bindOnTextChange(this.phoneEdit, textWatcher);
            com.jaltalor.framwork.util.BindingAdapters.bindOnTextChange(this.codeEdit, textWatcher);
        }
    }
    /* flag mapping
        flag 0 (0x1L): textWatcher
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
