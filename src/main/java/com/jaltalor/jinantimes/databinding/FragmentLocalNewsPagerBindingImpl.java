/*
 * Binds the local news pager layout, which has no data variables. The ten views in the id table
 * are looked up by resource id and passed to the parent as typed fields, and the root
 * CoordinatorLayout is kept privately. Nothing is ever bound, so the only dirty state is one
 * "rebind everything" bit. The constructor maps the views, tags the root and then invalidates,
 * which schedules a single pass; executeBindings only clears that bit.
 */
package com.jaltalor.jinantimes.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaltalor.jinantimes.R;

public class FragmentLocalNewsPagerBindingImpl extends FragmentLocalNewsPagerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a resource id to its slot in the bindings array. Slot 0 is the root, so
        // the ten views fill slots 1 to 10, and that is why mapBindings is asked for 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.weather_body, 1);
        sViewsWithIds.put(R.id.today_img, 2);
        sViewsWithIds.put(R.id.today_temperature, 3);
        sViewsWithIds.put(R.id.today_range, 4);
        sViewsWithIds.put(R.id.tomorrow_img, 5);
        sViewsWithIds.put(R.id.tomorrow_temperature, 6);
        sViewsWithIds.put(R.id.tomorrow_range, 7);
        sViewsWithIds.put(R.id.local_text, 8);
        sViewsWithIds.put(R.id.sliding_bar, 9);
        sViewsWithIds.put(R.id.pager, 10);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentLocalNewsPagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLocalNewsPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not the table's order;
        // slot 8 (local_text) goes first.
        super(bindingComponent, root, 0
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[8]
            , (android.support.v4.view.ViewPager) bindings[10]
            , (com.jaltalor.jinantimes.views.SlidingTabLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[4]
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[7]
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[6]
            , (android.support.design.widget.AppBarLayout) bindings[1]
            );
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is this binding's only flag, and it means "rebind everything".
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, a pass only clears the flag, and hasPendingBindings stays
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
