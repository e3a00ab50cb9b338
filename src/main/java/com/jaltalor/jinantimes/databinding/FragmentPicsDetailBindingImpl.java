/*
 * Wires one click listener onto seven views of the picture detail layout. Views with ids are found
 * through sViewsWithIds and passed to the parent. Five more views, not listed there, are found by
 * their binding tags and kept as private fields here. setClickListener, or setVariable with id 5,
 * stores the listener and sets a dirty bit; executeBindings then assigns it to all seven views in
 * one pass.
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

public class FragmentPicsDetailBindingImpl extends FragmentPicsDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 are the id'd views, in the order the parent constructor expects; slots 8 to
        // 12 are filled by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.bottom_frame, 2);
        sViewsWithIds.put(R.id.content_text, 3);
        sViewsWithIds.put(R.id.comment_layout, 4);
        sViewsWithIds.put(R.id.praise_layout, 5);
        sViewsWithIds.put(R.id.praise_image, 6);
        sViewsWithIds.put(R.id.collect_image, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView back;
    @NonNull
    private final android.widget.ImageView download;
    @NonNull
    private final android.widget.TextView input;
    @NonNull
    private final android.widget.FrameLayout collectLayout;
    @NonNull
    private final android.widget.FrameLayout shareLayout;
    // 0x2L: full rebind, 0x1L: clickListener
    private long mDirtyFlags = -1L;

    public FragmentPicsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 1 root + 7 id'd views + 5 tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPicsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v4.view.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tagged views are cast in slot order, and each tag is cleared once mapped.
        this.back = (android.widget.ImageView) bindings[8];
        this.back.setTag(null);
        this.download = (android.widget.ImageView) bindings[9];
        this.download.setTag(null);
        this.input = (android.widget.TextView) bindings[10];
        this.input.setTag(null);
        this.collectLayout = (android.widget.FrameLayout) bindings[11];
        this.collectLayout.setTag(null);
        this.shareLayout = (android.widget.FrameLayout) bindings[12];
        this.shareLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full rebind here is bit 0x2, since bit 0x1 belongs to clickListener.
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
            // A value that is not a View.OnClickListener makes this cast throw; any other variable
            // id is refused with false.
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is stored before the flag, so a pass started by the rebind request reads the
        // new listener.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 5 changed.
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
        // Either bit triggers the update. After setClickListener the flags are 0x1, and 0x1 & 0x3
        // = 1; after invalidateAll they are 0x2, and 0x2 & 0x3 = 2. A null listener is passed to
        // all seven views the same way.
        if ((dirtyFlags & 0x3L) != 0) {
            this.commentLayout.setOnClickListener(clickListener);
            this.praiseLayout.setOnClickListener(clickListener);
            this.back.setOnClickListener(clickListener);
            this.download.setOnClickListener(clickListener);
            this.input.setOnClickListener(clickListener);
            this.collectLayout.setOnClickListener(clickListener);
            this.shareLayout.setOnClickListener(clickListener);
        }
    }
}
