/*
 * Concrete binding for the comment main layout. Slots 4 and 5 are found by resource id, and slots
 * 0 to 3 come from binding tags. The constructor builds three click listeners carrying source ids
 * 1 to 3, and executeBindings attaches them only on a full invalidate. Clicks are dispatched by id
 * to MineCommentMainFragment methods and ignored while no fragment is set. Setting the fragment
 * marks bit 0x1, which executeBindings does not test, because the callbacks read the current
 * fragment at click time.
 */
package com.jaltalor.jinantimes.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jaltalor.jinantimes.R;

public class FragmentMineCommentMainBindingImpl extends FragmentMineCommentMainBinding implements com.jaltalor.jinantimes.generated.callback.OnClickListener.ClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two entries give slots 4 and 5; together with the root and three tagged views that
        // makes the 6 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView sortImage;
    @NonNull
    private final com.jaltalor.jinantimes.views.JaltalorTextView replyText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    private long mDirtyFlags = -1L;

    public FragmentMineCommentMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMineCommentMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.backText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sortImage = (android.widget.ImageView) bindings[1];
        this.sortImage.setTag(null);
        this.replyText = (com.jaltalor.jinantimes.views.JaltalorTextView) bindings[2];
        this.replyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.jaltalor.jinantimes.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit here; 0x1 belongs to the fragment.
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
        boolean variableSet = true;
        // variable id 1 = fragment
        if (1 == variableId) {
            setFragment((com.jaltalor.jinantimes.fragment.mine.child.MineCommentMainFragment) variable);
        }
        else {
            // Ids other than 1 are not variables of this layout, so the method returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.jaltalor.jinantimes.fragment.mine.child.MineCommentMainFragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            // Marks the fragment bit, but the pass this triggers changes no view; the next click
            // simply reads the new mFragment.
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
            // Taking the snapshot and clearing under the lock means a setter that runs during the
            // pass causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // backText gets the listener with id 3, sortImage the one with id 1, and replyText the one
        // with id 2. Since these objects never change, attaching them on a full invalidate is
        // enough.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backText.setOnClickListener(mCallback7);
            this.sortImage.setOnClickListener(mCallback6);
            this.replyText.setOnClickListener(mCallback8);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                com.jaltalor.jinantimes.fragment.mine.child.MineCommentMainFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                // While mFragment is null the click is dropped. Each case below repeats this
                // check.
                if (fragmentJavaLangObjectNull) {




                    fragment.goBack();
                }
                break;
            }
            case 2: {
                com.jaltalor.jinantimes.fragment.mine.child.MineCommentMainFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.selectFirstTab();
                }
                break;
            }
            case 3: {
                com.jaltalor.jinantimes.fragment.mine.child.MineCommentMainFragment fragment = mFragment;
                // localize variables for thread safety
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.selectSecondTab();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
