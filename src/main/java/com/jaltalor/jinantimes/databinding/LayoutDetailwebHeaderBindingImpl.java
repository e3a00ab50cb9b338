/*
 * Binds the news detail header and routes one click listener to its four share icons. The public
 * constructor has mapBindings fill nineteen slots. Slots 1 to 14 become the parent's public views,
 * while the root and the icons at slots 15 to 18 stay private here. setClickListener stores the
 * listener, sets dirty bit 0x1L and schedules a rebind; invalidateAll sets 0x2L instead.
 * executeBindings takes and clears the flags under this object's lock and, if either bit was set,
 * passes the current listener to every share icon.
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

public class LayoutDetailwebHeaderBindingImpl extends LayoutDetailwebHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The share icons read from slots 15 to 18 have no entry in this table.
        sViewsWithIds.put(R.id.vote_layout, 1);
        sViewsWithIds.put(R.id.vote_subject, 2);
        sViewsWithIds.put(R.id.vote_count, 3);
        sViewsWithIds.put(R.id.vote_view, 4);
        sViewsWithIds.put(R.id.author_layout, 5);
        sViewsWithIds.put(R.id.author_head, 6);
        sViewsWithIds.put(R.id.author_name, 7);
        sViewsWithIds.put(R.id.author_info, 8);
        sViewsWithIds.put(R.id.statement_layout, 9);
        sViewsWithIds.put(R.id.statement_title, 10);
        sViewsWithIds.put(R.id.statement_content, 11);
        sViewsWithIds.put(R.id.share_layout, 12);
        sViewsWithIds.put(R.id.relation_title, 13);
        sViewsWithIds.put(R.id.relation_list, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView shareWechat;
    @NonNull
    private final android.widget.ImageView shareMoments;
    @NonNull
    private final android.widget.ImageView shareQq;
    @NonNull
    private final android.widget.ImageView shareSina;
    // 0x2L: full rebind, 0x1L: clickListener
    private long mDirtyFlags = -1L;

    public LayoutDetailwebHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutDetailwebHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.jaltalor.jinantimes.views.vote.VoteView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shareWechat = (android.widget.ImageView) bindings[15];
        this.shareWechat.setTag(null);
        this.shareMoments = (android.widget.ImageView) bindings[16];
        this.shareMoments.setTag(null);
        this.shareQq = (android.widget.ImageView) bindings[17];
        this.shareQq.setTag(null);
        this.shareSina = (android.widget.ImageView) bindings[18];
        this.shareSina.setTag(null);
        setRootTag(root);
        // The first executeBindings therefore sees 0x2L and gives the icons whatever listener is
        // set by then, or null if none is.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces a pending 0x1L bit with 0x2L; both pass the 0x3L test,
                // so no listener update is lost.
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
            // A value for id 5 that is not a View.OnClickListener throws ClassCastException here;
            // any other id returns false.
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The field is written before the bit is raised under the lock, so an executeBindings that
        // sees 0x1L also reads the new listener.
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
        // The flags are read and cleared together under the lock, so a setClickListener arriving
        // after this point sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // Example: flags 0x1L give 0x1L & 0x3L = 1, and flags 0x2L give 2, so in both cases the
        // icons are updated; flags of 0 skip the block. A null listener is passed on and clears
        // the icons' handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.shareWechat.setOnClickListener(clickListener);
            this.shareMoments.setOnClickListener(clickListener);
            this.shareQq.setOnClickListener(clickListener);
            this.shareSina.setOnClickListener(clickListener);
        }
    }
}
