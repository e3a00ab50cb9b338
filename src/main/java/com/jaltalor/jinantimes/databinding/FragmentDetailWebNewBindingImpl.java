/*
 * Fills FragmentDetailWebNewBinding from an inflated root and applies its one variable, a click
 * listener, to the content frame. mapBindings builds a 12-slot array from two included layouts and
 * eight ids; slot 1, the content frame, has no id entry here. The dirty long tracks four bits:
 * toolbar change, footer change, listener change and full invalidation. setClickListener, or
 * setVariable with id 4, stores the listener, sets bit 0x4 and asks for a rebind. executeBindings
 * then sets the listener on the content frame when bit 0x4 or 0x8 is set, before flushing both
 * nested bindings.
 */
package com.jaltalor.jinantimes.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.views.JaltalorTextView;
import com.jaltalor.jinantimes.views.SampleCoverVideo;

public class FragmentDetailWebNewBindingImpl extends FragmentDetailWebNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is slot 0 and holds the includes at slots 2 and 3. Slot 1 has no id entry, and
        // the length 12 spans slots 0 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_normal", "layout_news_detail_footer"},
            new int[] {2, 3},
            new int[] {R.layout.toolbar_normal,
                R.layout.layout_news_detail_footer});
        // Ids map to slots 4 to 11, and the private constructor reads each slot back at the same
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_layout, 4);
        sViewsWithIds.put(R.id.video_cover, 5);
        sViewsWithIds.put(R.id.video_player, 6);
        sViewsWithIds.put(R.id.fragment_detail_web_swipeLayout, 7);
        sViewsWithIds.put(R.id.fragment_detail_web_list, 8);
        sViewsWithIds.put(R.id.detail_loading_layout, 9);
        sViewsWithIds.put(R.id.empty_view_img, 10);
        sViewsWithIds.put(R.id.empty_view_tip, 11);
    }

    public FragmentDetailWebNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDetailWebNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed nested bindings. rootLayout and contentFrame are stored by the
        // parent, so the lines below reach them through those inherited fields.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[9]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[10]
            , (JaltalorTextView) bindings[11]
            , (FrameLayout) bindings[1]
            , (LayoutNewsDetailFooterBinding) bindings[3]
            , (RecyclerView) bindings[8]
            , (SwipeRefreshLayout) bindings[7]
            , (ToolbarNormalBinding) bindings[2]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[4]
            , (SampleCoverVideo) bindings[6]
            );
        this.rootLayout.setTag(null);
        this.contentFrame.setTag(null);
        setContainedBinding(this.footer);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 makes the next pass apply the listener even if it was never set, so
                // contentFrame gets the current value, which is null at first.
                mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        footer.invalidateAll();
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
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 4 is the id of the click listener variable
            if (4 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else {
                // Any other id returns false, telling the caller this binding has no such
                // variable.
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is written before the flag is set and the notification sent, so property
        // listeners and the next executeBindings both read the new value.
        this.onClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarNormalBinding) object, fieldId);
            case 1 :
                return onFooterChanged((LayoutNewsDetailFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarNormalBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 covers any change on the nested toolbar and sets bit 0x1. Other ids
            // return false and schedule nothing.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFooterChanged(LayoutNewsDetailFooterBinding Footer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock gives the rest of the pass a snapshot, while
            // later changes set fresh bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses one listener value.
        View.OnClickListener clickListener = onClickListener;
    
        // 0xc is 0x4 | 0x8. Right after construction the flags are 0x8, so the test passes and a
        // null listener is set. A toolbar change alone leaves 0x1, and 0x1 & 0xc is 0, so the
        // frame is not touched.
        if ((dirtyFlags & 0xcL) != 0) {
                this.contentFrame.setOnClickListener(clickListener);
        }
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(footer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): footer
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
