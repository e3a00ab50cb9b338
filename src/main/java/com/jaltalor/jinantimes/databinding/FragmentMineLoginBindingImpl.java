/*
 * Binds the login layout. mapBindings maps twelve view slots from the inflated root. One click
 * listener and one text watcher are then pushed onto those views whenever either changes. Each
 * setter stores its value, sets a dirty bit under the object lock and requests a rebind.
 * executeBindings then takes and clears those bits and re-applies only the blocks they select. The
 * constructor ends with invalidateAll, so the first pass runs every block, including the fixed
 * tags on forgotText and tipText.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltalor.jinantimes.R;

public class FragmentMineLoginBindingImpl extends FragmentMineLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 11 is the last of the twelve passed to mapBindings, and the private constructor
        // casts bindings[11] to the CheckBox.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // 0x1: click listener, 0x2: text watcher, 0x4: full rebind
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root into a 12-slot array (indexes 0 to 11) using sViewsWithIds and a null
     * sIncludes, and the private constructor takes each view out by index.
     */
    public FragmentMineLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Property id 5 is the same id setVariable routes here; the next pass sees bit 0x1 and
     * re-applies the listener to all eight clickable views.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x2 and id 6; only the two edit fields receive the watcher.
     */
    @Override
    public void setTextWatcher(@Nullable android.text.TextWatcher TextWatcher) {
        this.mTextWatcher = TextWatcher;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // leaves a fresh bit and a new rebind request instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        android.text.TextWatcher textWatcher = this.mTextWatcher;
        // 0x5 is the listener bit plus the full-rebind bit. Example: after construction the flags
        // are 0x4, 0x4 & 0x5 is nonzero, so the listener (null until set) is applied; after only
        // setTextWatcher the flags are 0x2 and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            this.loginButton.setOnClickListener(clickListener);
            this.registerButton.setOnClickListener(clickListener);
            this.clearImage.setOnClickListener(clickListener);
            this.closeImage.setOnClickListener(clickListener);
            this.eyeImage.setOnClickListener(clickListener);
            this.forgotText.setOnClickListener(clickListener);
            this.logoImage.setOnClickListener(clickListener);
            this.tipText.setOnClickListener(clickListener);
        }
        // These tag strings never change, so they are written only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.forgotText.setTag("https://h5.newsportal.example/private1.html");
            this.tipText.setTag("https://h5.newsportal.example/protocol.html");
        }
        // 0x6 is the watcher bit plus the full-rebind bit; the adapter receives null for both edit
        // fields if no watcher has been set yet.
        if ((dirtyFlags & 0x6L) != 0) {
            com.jaltalor.framwork.util.BindingAdapters.bindOnTextChange(this.accountEdit, textWatcher);
            com.jaltalor.framwork.util.BindingAdapters.bindOnTextChange(this.passwordEdit, textWatcher);
        }
    }
    /**
     * True from any setter or invalidateAll until executeBindings zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, replacing other bits; the 0x4 bit alone already selects all three
     * blocks in executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The constructor passes a local field count of 0, so no observed field exists and every
     * notification is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Any id other than 5 or 6 returns false and changes nothing; a value of the wrong type for
     * those ids throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setTextWatcher((android.text.TextWatcher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        private FragmentMineLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[11]
            , (com.jaltalor.jinantimes.views.LineEditText) bindings[3]
            , (com.jaltalor.jinantimes.views.view.ShapeTextView) bindings[5]
            , (com.jaltalor.jinantimes.views.LineEditText) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.jaltalor.jinantimes.views.view.ShapeTextView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            );
        this.accountEdit.setTag(null);
        // clearImage, closeImage and eyeImage get their fixed tags only here; executeBindings
        // never rewrites them.
        this.clearImage.setTag("3");
        this.closeImage.setTag("2");
        this.eyeImage.setTag("1");
        this.forgotText.setTag(null);
        this.loginButton.setTag(null);
        this.logoImage.setTag(null);
        this.passwordEdit.setTag(null);
        this.registerButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipText.setTag(null);
        // invalidateAll comes last, after every view field is assigned, because the pass it
        // requests reads those fields.
        setRootTag(root);
        invalidateAll();
    }
}
