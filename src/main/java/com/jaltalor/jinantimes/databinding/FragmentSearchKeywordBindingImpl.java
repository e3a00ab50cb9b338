/*
 * Binds the search keyword layout and wires its clear-history view to the SearchKeyWordFragment
 * stored in the base class. The constructor maps the views, creates one click callback and calls
 * invalidateAll. That marks a full rebind and schedules executeBindings, and that pass attaches
 * the callback to the clear-history view. setSearchKeyWordFragment only stores the fragment and
 * sets bit 0x1, because the callback reads the fragment when a click arrives and then calls its
 * clearAllHistory.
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

public class FragmentSearchKeywordBindingImpl extends FragmentSearchKeywordBinding implements com.jaltalor.jinantimes.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_layout, 1);
        sViewsWithIds.put(R.id.history_list, 2);
        sViewsWithIds.put(R.id.hot_list, 3);
        sViewsWithIds.put(R.id.result_list, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView clearHistory;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // 0x1L: searchKeyWordFragment, 0x2L: full rebind
    private long mDirtyFlags = -1L;

    public FragmentSearchKeywordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6: slot 0 is the root, slots 1 to 4 are the ids above, and
        // slot 5 is the clear-history view, found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchKeywordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.clearHistory = (android.widget.TextView) bindings[5];
        this.clearHistory.setTag(null);
        setRootTag(root);
        // Source id 1 is the only one this binding creates, so _internalCallbackOnClick has no
        // need to check it.
        mCallback1 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // variable id 1 = holder
        if (1 == variableId) {
            // A null variable passes the cast; a value of any other type throws
            // ClassCastException.
            setSearchKeyWordFragment((com.jaltalor.jinantimes.fragment.first_page.child.SearchKeyWordFragment) variable);
            return true;
        }
        return false;
    }

    public void setSearchKeyWordFragment(@Nullable com.jaltalor.jinantimes.fragment.first_page.child.SearchKeyWordFragment searchKeyWordFragment) {
        this.mSearchKeyWordFragment = searchKeyWordFragment;
        synchronized(this) {
            // Set right after construction, the flags become 0x2 | 0x1 = 0x3 and the next pass
            // sees bit 0x2, so the listener is attached. Set again later, the flags are only 0x1,
            // and the listener already attached stays as it was.
            mDirtyFlags |= 0x1L;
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.clearHistory.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The fragment is read when the click arrives: a click before it is set is dropped.
        com.jaltalor.jinantimes.fragment.first_page.child.SearchKeyWordFragment searchKeyWordFragment = mSearchKeyWordFragment;
        if (searchKeyWordFragment != null) {
            searchKeyWordFragment.clearAllHistory();
        }
    }
}
