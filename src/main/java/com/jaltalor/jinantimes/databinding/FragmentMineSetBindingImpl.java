/*
 * Binds the settings screen: mapBindings maps nineteen view slots from the inflated root,
 * including an included toolbar binding, nine clickable views and five toggles. Two variables feed
 * it. A checked-change listener is pushed to the toggles whenever it changes. A fragment is never
 * pushed to views but is read on every click. The constructor builds nine numbered click
 * listeners, and a full rebind attaches them once. Rebinds, pending checks, invalidation and the
 * lifecycle owner are all forwarded to the toolbar.
 */
package com.jaltalor.jinantimes.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.fragment.mine.child.MineSetFragment;

/**
 * Row clicks arrive as numbered callbacks in _internalCallbackOnClick, which forwards each one to whatever fragment
 * is set at the moment of the click.
 */
public class FragmentMineSetBindingImpl extends FragmentMineSetBinding implements com.jaltalor.jinantimes.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 15 the toolbar_ include inside it, and 16 to 18 the three intro text
        // views found by id; the rows and toggles fill slots 1 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_"},
            new int[] {15},
            new int[] {R.layout.toolbar_});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_size_intro, 16);
        sViewsWithIds.put(R.id.clear_cache_intro, 17);
        sViewsWithIds.put(R.id.check_update_intro, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Row containers held privately; each gets one numbered click listener during a full rebind.
     */
    @NonNull
    private final android.widget.LinearLayout textSizeRow;
    @NonNull
    private final android.widget.LinearLayout clearCacheRow;
    @NonNull
    private final android.widget.LinearLayout checkUpdateRow;
    @NonNull
    private final android.widget.LinearLayout aboutRow;
    @NonNull
    private final android.widget.LinearLayout privacyRow;
    @NonNull
    private final android.widget.LinearLayout feedbackRow;
    @NonNull
    private final android.widget.LinearLayout logoutRow;
    @NonNull
    private final android.widget.LinearLayout shareRow;
    // listeners
    private final android.view.View.OnClickListener mOnClick7;
    /**
     * Each listener is built with this binding and a fixed number, and that number selects the
     * case run in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mOnClick8;
    private final android.view.View.OnClickListener mOnClick5;
    private final android.view.View.OnClickListener mOnClick6;
    private final android.view.View.OnClickListener mOnClick3;
    private final android.view.View.OnClickListener mOnClick4;
    private final android.view.View.OnClickListener mOnClick1;
    private final android.view.View.OnClickListener mOnClick2;
    private final android.view.View.OnClickListener mOnClick9;
    // 0x1: toolbar, 0x2: fragment, 0x4: checked listener, 0x8: full rebind
    private long mDirtyFlags = -1L;
    /**
     * mapBindings fills a 19-slot array from root using both static tables.
     */
    public FragmentMineSetBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Each case re-reads fragment and calls it only when non-null, so a fragment set after the
     * listeners are attached needs no rebind. An id outside 1 to 9 matches no case and does
     * nothing. Example: a click on privacyRow carries id 1 and calls fragment.checkUpdate().
     */
    @Override
    public final void _internalCallbackOnClick(int _id, android.view.View currentView) {
        switch (_id) {
        case 1: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;


            // True when a fragment is set; otherwise the call below is skipped and the click is
            // dropped.
            fragmentJavaLangObjectNull = (((fragment) != (null)));
            if (fragmentJavaLangObjectNull) {




                fragment.checkUpdate();
            }
            break;
        }
        case 2: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;


            fragmentJavaLangObjectNull = (((fragment) != (null)));
            if (fragmentJavaLangObjectNull) {




                fragment.showFontSizeSheet();
            }
            break;
        }
        case 3: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;


            fragmentJavaLangObjectNull = (((fragment) != (null)));
            if (fragmentJavaLangObjectNull) {




                fragment.confirmClearCache();
            }
            break;
        }
        case 4: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;


            fragmentJavaLangObjectNull = (((fragment) != (null)));
            if (fragmentJavaLangObjectNull) {




                fragment.feedBack();
            }
            break;
        }
        case 5: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;


            fragmentJavaLangObjectNull = (((fragment) != (null)));
            if (fragmentJavaLangObjectNull) {




                // Cases 5, 6 and 8 all call openWebPage and differ only in the argument 1, 2 or 3.
                fragment.openWebPage(1);
            }
            break;
        }
        case 6: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;


            fragmentJavaLangObjectNull = (((fragment) != (null)));
            if (fragmentJavaLangObjectNull) {




                fragment.openWebPage(2);
            }
            break;
        }
        case 7: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;


            fragmentJavaLangObjectNull = (((fragment) != (null)));
            if (fragmentJavaLangObjectNull) {




                fragment.openTagPage();
            }
            break;
        }
        case 8: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;


            fragmentJavaLangObjectNull = (((fragment) != (null)));
            if (fragmentJavaLangObjectNull) {




                fragment.openWebPage(3);
            }
            break;
        }
        case 9: {
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;


            fragmentJavaLangObjectNull = (((fragment) != (null)));
            if (fragmentJavaLangObjectNull) {




                fragment.confirmExit();
            }
            break;
        }
        }
    }
    /**
     * Property id 1 is the same id setVariable routes here. No block in executeBindings tests bit
     * 0x2, so the requested pass only clears flags and runs the toolbar; the new fragment takes
     * effect at the next click.
     */
    @Override
    public void setFragment(@Nullable MineSetFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Property id 3; bit 0x4 selects the toggle block on the next pass.
     */
    @Override
    public void setCheckedListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener CheckedListener) {
        this.checkedListener = CheckedListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under one lock lets a setter racing with this pass leave a fresh bit
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        // 0xc is the listener bit 0x4 plus the full-rebind bit 0x8. Example: after
        // setCheckedListener alone the flags are 0x4, so 0x4 & 0xc is nonzero and all five toggles
        // get the new listener, while 0x4 & 0x8 is zero and the click block below is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            com.jaltalor.framwork.util.BindingAdapters.bindOnCheckChange(this.autoPlayToggle, checkedListener);
            com.jaltalor.framwork.util.BindingAdapters.bindOnCheckChange(this.pushToggle, checkedListener);
            com.jaltalor.framwork.util.BindingAdapters.bindOnCheckChange(this.soundToggle, checkedListener);
            com.jaltalor.framwork.util.BindingAdapters.bindOnCheckChange(this.vibrateToggle, checkedListener);
            com.jaltalor.framwork.util.BindingAdapters.bindOnCheckChange(this.wifiUpdateToggle, checkedListener);
        }
        // The listeners are final and never replaced, so attaching them on a full rebind is
        // enough. Pairing is by number, not view order: feedbackRow gets 2 (showFontSizeSheet) and
        // textSizeRow gets 5 (openWebPage(1)).
        if ((dirtyFlags & 0x8L) != 0) {
            this.aboutRow.setOnClickListener(mOnClick8);
            this.checkUpdateRow.setOnClickListener(mOnClick7);
            this.clearCacheEntry.setOnClickListener(mOnClick9);
            this.clearCacheRow.setOnClickListener(mOnClick6);
            this.feedbackRow.setOnClickListener(mOnClick2);
            this.logoutRow.setOnClickListener(mOnClick3);
            this.privacyRow.setOnClickListener(mOnClick1);
            this.shareRow.setOnClickListener(mOnClick4);
            this.textSizeRow.setOnClickListener(mOnClick5);
        }
        // Runs on every pass whatever bits were set, including bit 0x1 from the toolbar, which no
        // block here tests.
        executeBindingsOn(toolbar);
    }
    /**
     * Pending while this binding has dirty bits or the toolbar has work of its own.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the flags with the full-rebind bit, which alone selects both blocks in
     * executeBindings, and invalidates the toolbar too.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * The toolbar is local field 0 and the only one, since the constructor passes a count of 1.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.jaltalor.jinantimes.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 sets bit 0x1 and returns true so a rebind follows; other ids are ignored.
     */
    private boolean onToolbarChanged(com.jaltalor.jinantimes.databinding.ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 1 and 3 go to the matching setters; any other id returns false and changes nothing. A
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setFragment((MineSetFragment) variable);
        }
        else if (3 == variableId) {
            setCheckedListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Forwards the owner to the included toolbar so both observe the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

        /**
         * After super stores the shared views, the private rows come from slots 10 to 13 and 3, 5,
         * 7 and 8, and slot 0 is the root.
         */
        private FragmentMineSetBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[18]
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[17]
            , (android.widget.ToggleButton) bindings[9]
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[14]
            , (android.widget.ToggleButton) bindings[4]
            , (com.jaltalor.jinantimes.databinding.ToolbarBinding) bindings[15]
            , (android.widget.ToggleButton) bindings[6]
            , (android.widget.ToggleButton) bindings[1]
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[16]
            , (android.widget.ToggleButton) bindings[2]
            );
        this.clearCacheEntry.setTag(null);
        this.pushToggle.setTag(null);
        // Registers the toolbar as a child binding; it needs the toolbar field that super has just
        // assigned.
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textSizeRow = (android.widget.LinearLayout) bindings[10];
        this.textSizeRow.setTag(null);
        this.wifiUpdateToggle.setTag(null);
        this.clearCacheRow = (android.widget.LinearLayout) bindings[11];
        this.clearCacheRow.setTag(null);
        this.checkUpdateRow = (android.widget.LinearLayout) bindings[12];
        this.checkUpdateRow.setTag(null);
        this.aboutRow = (android.widget.LinearLayout) bindings[13];
        this.aboutRow.setTag(null);
        this.autoPlayToggle.setTag(null);
        this.privacyRow = (android.widget.LinearLayout) bindings[3];
        this.privacyRow.setTag(null);
        this.feedbackRow = (android.widget.LinearLayout) bindings[5];
        this.feedbackRow.setTag(null);
        this.logoutRow = (android.widget.LinearLayout) bindings[7];
        this.logoutRow.setTag(null);
        this.shareRow = (android.widget.LinearLayout) bindings[8];
        this.shareRow.setTag(null);
        this.soundToggle.setTag(null);
        this.vibrateToggle.setTag(null);
        setRootTag(root);
        // listeners
        mOnClick7 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 7);
        mOnClick8 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 8);
        mOnClick5 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 5);
        mOnClick6 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 6);
        mOnClick3 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 3);
        mOnClick4 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 4);
        mOnClick1 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 1);
        mOnClick2 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 2);
        mOnClick9 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 9);
        // Comes after all nine listeners are assigned because the first full pass it requests
        // attaches them; it also replaces the initial -1 flags with 0x8.
        invalidateAll();
    }
}
