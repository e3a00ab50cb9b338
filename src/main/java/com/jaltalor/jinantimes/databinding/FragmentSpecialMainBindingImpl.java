/*
 * Binds the special main layout, whose only bound child is the included toolbar binding. The
 * included binding is built during mapBindings and registered as contained. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to it, so a rebind
 * of this layout also runs the toolbar's pending bindings.
 */
package com.jaltalor.jinantimes.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltalor.jinantimes.R;

public class FragmentSpecialMainBindingImpl extends FragmentSpecialMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits inside slot 0, the root; its binding is placed at slot 1 and inflated
        // from R.layout.toolbar_.
        sIncludes.setIncludes(0,
            new String[] {"toolbar_"},
            new int[] {1},
            new int[] {R.layout.toolbar_});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_special_container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout flContainer;
    // 0x1L: full rebind
    private long mDirtyFlags = -1L;

    public FragmentSpecialMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array of 3: the root at slot 0, the toolbar binding at 1 and the container found by id
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.flContainer = (android.widget.FrameLayout) bindings[2];
        // This makes this binding the toolbar's parent, so the toolbar's rebind requests are
        // routed through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Pending work in the included toolbar counts as pending here too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in this same pass; this layout has no bound
        // expression of its own.
        executeBindingsOn(toolbar);
    }
}
