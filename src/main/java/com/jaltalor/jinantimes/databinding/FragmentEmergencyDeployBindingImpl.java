/*
 * Fills FragmentEmergencyDeployBinding from a three-slot array: the root at 0, the included
 * toolbar_mine layout at 1 and the list id at 2. The toolbar is the single observed local field,
 * so its changes reach onFieldChange as id 0 and set bit 0x1, while bit 0x2 marks full
 * invalidation. Invalidation, pending checks, the lifecycle owner and execution each pass through
 * to the toolbar. There are no variables, so a pass only clears flags and runs the toolbar's own
 * bindings.
 */
package com.jaltalor.jinantimes.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltalor.jinantimes.R;

public class FragmentEmergencyDeployBindingImpl extends FragmentEmergencyDeployBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Length 3 covers the root, the one include and the one id. The include is listed under
        // slot 0 because the root is its parent.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_mine"},
            new int[] {1},
            new int[] {R.layout.toolbar_mine});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentEmergencyDeployBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEmergencyDeployBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed field count, matching the single nested toolbar that onFieldChange
        // handles as id 0.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (ToolbarMineBinding) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated directly, because setting this binding's 0x2 bit does not
        // mark the child dirty.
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
        // A pending toolbar makes the whole screen pending, even when this binding's own flags are
        // zero.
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
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarMineBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means any change on the toolbar object, which sets bit 0x1 and returns true so a
     * rebind is requested.
     */
    private boolean onToolbarChanged(ToolbarMineBinding Toolbar, int fieldId) {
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
