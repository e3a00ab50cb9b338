/*
 * Fills FragmentDetailInteractionBinding from an inflated root. mapBindings resolves a 14-slot
 * array from view ids and two included layouts, and the private constructor hands each slot to the
 * parent in its parameter order. The toolbar and footer are nested bindings observed as local
 * fields 0 and 1, so their changes arrive through onFieldChange and set flags 0x1 and 0x2.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to both
 * nested bindings, which keeps the children in step. There are no variables or expressions, so a
 * pass only clears flags and flushes the children.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.views.FollowTextView;
import com.jaltalor.jinantimes.views.JaltalorTextView;
import com.jaltalor.jinantimes.views.SampleCoverVideo;
import com.jaltalor.jinantimes.views.view.RoundsImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragmentDetailInteractionBindingImpl extends FragmentDetailInteractionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root LinearLayout, and its two included layouts go to slots 1 and 2. The
        // length 14 covers slots 0 through 13, all of which are read below.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_", "layout_news_detail_footer"},
            new int[] {1, 2},
            new int[] {R.layout.toolbar_,
                R.layout.layout_news_detail_footer});
        // Plain views with ids take slots 3 to 13. Each id's slot is the index read back in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.head, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.follow, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.video_layout, 9);
        sViewsWithIds.put(R.id.cover, 10);
        sViewsWithIds.put(R.id.player, 11);
        sViewsWithIds.put(R.id.pics, 12);
        sViewsWithIds.put(R.id.list, 13);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentDetailInteractionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDetailInteractionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts the observed local fields, one per nested binding. Several casts share a
        // type, so slot numbers matter: slot 5 is name and slot 6 is time, both JaltalorTextView,
        // and swapping them would still compile and run.
        super(bindingComponent, root, 2
            , (JaltalorTextView) bindings[8]
            , (ImageView) bindings[10]
            , (FollowTextView) bindings[7]
            , (LayoutNewsDetailFooterBinding) bindings[2]
            , (RoundsImageView) bindings[4]
            , (ToolbarBinding) bindings[1]
            , (RecyclerView) bindings[13]
            , (JaltalorTextView) bindings[5]
            , (RecyclerView) bindings[12]
            , (SampleCoverVideo) bindings[11]
            , (SmartRefreshLayout) bindings[3]
            , (JaltalorTextView) bindings[6]
            , (FrameLayout) bindings[9]
            );
        // Links each nested binding to this one as its container, so the child's changes and
        // rebinds are tied to this binding.
        setContainedBinding(this.footer);
        setContainedBinding(this.toolbar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit, while 0x1 and 0x2 are kept for toolbar and
                // footer changes. The children are invalidated directly in the next lines.
                mDirtyFlags = 0x4L;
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
        // Pending work in either nested binding counts as pending for the whole screen, even when
        // this binding's own flags are clear.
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
                return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows registration order: 0 is the toolbar and 1 is the footer. Any other
        // id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ToolbarBinding) object, fieldId);
            case 1 :
                return onFooterChanged((LayoutNewsDetailFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(ToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the library's id for the whole observed object, so any toolbar change
            // sets bit 0x1 and returns true to ask for a rebind. Other field ids return false.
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
        synchronized(this) {
            // Flags are cleared under the lock before the children run, so a change that arrives
            // during the pass sets a bit again rather than being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs any pending work of each nested binding now, inside this pass.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(footer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): footer
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
