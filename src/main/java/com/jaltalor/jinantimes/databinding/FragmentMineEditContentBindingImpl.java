/*
 * Binds a layout that has a submit button, an included toolbar and two views found by id, and
 * sends submit clicks to the fragment held in mFragment. The constructor maps the view tree into
 * five slots, registers the toolbar as contained, creates one click listener and calls
 * invalidateAll. The first executeBindings pass then attaches the listener and runs the toolbar's
 * own pass. setFragment only stores the fragment and marks a bit, because the click callback reads
 * mFragment when the click happens. The dirty flags are shared between setters and executeBindings
 * and are always changed under this binding's lock.
 */
package com.jaltalor.jinantimes.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaltalor.jinantimes.R;

public class FragmentMineEditContentBindingImpl extends FragmentMineEditContentBinding implements com.jaltalor.jinantimes.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots; the toolbar_ layout included directly under the root
        // (index 0) takes slot 2, so the bindings array holds 0 root, 1 submit button, 2 toolbar
        // binding, 3 content, 4 tip.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_"},
            new int[] {2},
            new int[] {R.layout.toolbar_});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.tip, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.jaltalor.jinantimes.views.view.ShapeTextView submitButton;
    @Nullable
    private final android.view.View.OnClickListener callback;

    public FragmentMineEditContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMineEditContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the toolbar binding, which is watched as local field 0
        // and reports back through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.jaltalor.jinantimes.databinding.ToolbarBinding) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.submitButton = (com.jaltalor.jinantimes.views.view.ShapeTextView) bindings[1];
        this.submitButton.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // listeners
        callback = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting flags with just 0x4 and schedules the first pass, which
        // is where the submit listener gets attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setFragment((com.jaltalor.jinantimes.fragment.mine.child.MineEditNickFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.jaltalor.jinantimes.fragment.mine.child.MineEditNickFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // executeBindings never tests bit 0x2; the button is not rebound when the fragment
            // changes, and the next click simply reads the new value.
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
        // Only field id 0 from the toolbar sets bit 0x1 and returns true to ask for a rebind; any
        // other field id is ignored.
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
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the invalidate bit attaches the listener; a pass caused by the toolbar or fragment
        // bits alone leaves the button untouched.
        if ((dirtyFlags & 0x4L) != 0) {

            this.submitButton.setOnClickListener(callback);
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.jaltalor.jinantimes.fragment.mine.child.MineEditNickFragment fragment = this.mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // A click made before setFragment, or after it was set to null, does nothing.
        if (fragmentJavaLangObjectNull) {




            fragment.submit();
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
