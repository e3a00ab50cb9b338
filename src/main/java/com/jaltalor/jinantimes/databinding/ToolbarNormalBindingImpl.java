/*
 * Binds the news toolbar's click listener to its play image, its share frame and a back image.
 * mapBindings collects six views. Four go to the parent type, while the root and the back image
 * are kept in this class. setClickListener and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes the bits and passes the current listener to all three
 * clickable views in one pass.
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

public class ToolbarNormalBindingImpl extends ToolbarNormalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.toolbar_sound_layout, 2);
        sViewsWithIds.put(R.id.toolbar_soundPlay, 3);
        sViewsWithIds.put(R.id.toolbar_share_layout, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The back image has no entry in sViewsWithIds, so mapBindings reaches it as slot 5 through
     * the binding tag the layout gave it, and the constructor then clears that tag.
     */
    @NonNull
    private final android.widget.ImageView toolbarLeftBack;
    // 0x2L: full rebind, 0x1L: clickListener
    private long mDirtyFlags = -1L;

    public ToolbarNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 4 are the views listed by id in sViewsWithIds, and 5 is
        // the back image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarLeftBack = (android.widget.ImageView) bindings[5];
        // The tags are cleared only after mapBindings has read them, which leaves both views' tags
        // free for other use.
        this.toolbarLeftBack.setTag(null);
        setRootTag(root);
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
        // variable id 5 = onClickListener
        if (5 == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // One listener serves all three views, so it has to tell them apart by the view it
        // receives; the title and the sound frame get none. For example, setClickListener sets
        // 0x1, 0x1 & 0x3 = 1, and all three views get the new listener together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbarSoundPlay.setOnClickListener(clickListener);
            this.toolbarShareLayout.setOnClickListener(clickListener);
            this.toolbarLeftBack.setOnClickListener(clickListener);
        }
    }
}
