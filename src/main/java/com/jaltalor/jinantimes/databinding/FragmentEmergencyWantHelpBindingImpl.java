/*
 * Builds the help request form's binding by scanning the inflated tree once into a ten-slot array,
 * then casting the eight widgets that have ids and the included toolbar binding into the parent's
 * fields. A single dirty-flag word, guarded by this object's lock, records that a bind is due.
 * invalidateAll sets the word and asks for a rebind, and executeBindings clears it and then binds
 * the toolbar. Invalidation, pending checks, the lifecycle owner and execution are all forwarded
 * to the toolbar binding, so the two stay consistent.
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

public class FragmentEmergencyWantHelpBindingImpl extends FragmentEmergencyWantHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 to 8 are the widgets listed in sViewsWithIds, and 9 is the
        // toolbar included under the root (parent index 0).
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_mine"},
            new int[] {9},
            new int[] {R.layout.toolbar_mine});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot its widget lands in. These numbers must match the bindings[n]
        // casts in the private constructor, or construction fails with a ClassCastException. Two
        // slots of the same type, such as name (2) and phone (3), would instead be silently
        // swapped.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.phone, 3);
        sViewsWithIds.put(R.id.list, 4);
        sViewsWithIds.put(R.id.video_layout, 5);
        sViewsWithIds.put(R.id.video_cover, 6);
        sViewsWithIds.put(R.id.video_del, 7);
        sViewsWithIds.put(R.id.submit, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // 0x1L: full rebind
    private long mDirtyFlags = -1L;

    public FragmentEmergencyWantHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEmergencyWantHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (ToolbarMineBinding) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the toolbar's container, so rebind requests from the toolbar
        // are routed through this binding.
        setContainedBinding(this.toolbarMine);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        toolbarMine.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if either this binding or the toolbar has work pending, so a caller waiting
        // for a settled form checks both.
        if (toolbarMine.hasPendingBindings()) {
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
        toolbarMine.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(toolbarMine);
    }
}
