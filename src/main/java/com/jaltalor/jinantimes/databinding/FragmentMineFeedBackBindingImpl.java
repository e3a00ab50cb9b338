/*
 * Binds a layout with a submit button, an edit view, two lists and an included toolbar, and sends
 * submit clicks to the fragment in mFragment. The constructor maps six slots, registers the
 * toolbar as contained, creates one click listener with source id 1, and calls invalidateAll. The
 * first executeBindings pass then attaches that listener to the button and runs the toolbar's
 * pass. setFragment only records the fragment and marks a bit, since the click callback reads
 * mFragment when the click happens.
 */
package com.jaltalor.jinantimes.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaltalor.jinantimes.R;

public class FragmentMineFeedBackBindingImpl extends FragmentMineFeedBackBinding implements com.jaltalor.jinantimes.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots are: 0 root, 1 submit button, 2 the toolbar_ include under the root, then the
        // id-mapped 3 type list, 4 content edit and 5 photo list.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_"},
            new int[] {2},
            new int[] {R.layout.toolbar_});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.type, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.photo, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.jaltalor.jinantimes.views.view.ShapeTextView submitButton;
    @Nullable
    private final android.view.View.OnClickListener callback;

    public FragmentMineFeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMineFeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 covers the toolbar binding, which onFieldChange watches as local
        // field 0.
        super(bindingComponent, root, 1
            , (com.jaltalor.jinantimes.views.JaltalorEditTextView) bindings[4]
            , (com.jaltalor.jinantimes.databinding.ToolbarBinding) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        setContainedBinding(this.toolbar);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (com.jaltalor.jinantimes.views.view.ShapeTextView) bindings[1];
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        callback = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces every earlier bit; 0x4 is what makes executeBindings
                // attach the submit listener.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the fragment, is handled; any other id returns false.
        if (1 == variableId) {
            setFragment((com.jaltalor.jinantimes.fragment.mine.child.FeedBackFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.jaltalor.jinantimes.fragment.mine.child.FeedBackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // executeBindings never tests bit 0x2, so the button is not rebound when the fragment
            // changes; the next click just sees the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((com.jaltalor.jinantimes.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(com.jaltalor.jinantimes.databinding.ToolbarBinding toolbar, int fieldId) {
        // Field id 0 from the toolbar sets 0x1 and returns true to ask for a rebind; any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock keeps any bits set during this pass
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(callback);
        }
        // Runs after the submit wiring, so the toolbar's pending work is flushed in the same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.jaltalor.jinantimes.fragment.mine.child.FeedBackFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // A click before setFragment, or after the fragment is set to null, does nothing.
        if (fragmentJavaLangObjectNull) {


            fragment.submitFeedback();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
