/*
 * Abstract binding for the phone-binding layout. It exposes five views as public final fields,
 * each assigned once in the constructor, and two bindable variables: a click listener and a text
 * watcher. Subclasses implement the setters so that setting a value marks it dirty and schedules a
 * rebind. The getters return the last value set, or null before any set.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FragmentMineBindPhoneBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView clearImage;
    @NonNull
    public final com.jaltalor.jinantimes.views.view.ShapeTextView sendCodeButton;
    @NonNull
    public final com.jaltalor.jinantimes.views.LineEditText phoneEdit;
    @NonNull
    public final com.jaltalor.jinantimes.views.LineEditText codeEdit;
    @NonNull
    public final com.jaltalor.jinantimes.views.view.ShapeTextView confirmButton;

    /**
     * Held for the subclass's executeBindings, which puts it on the clear image, the send-code
     * button and the confirm button.
     */
    @Bindable
    protected android.view.View.OnClickListener mClickListener;
    /**
     * On rebind it is handed to both edit fields through BindingAdapters.bindOnTextChange.
     */
    @Bindable
    protected com.jaltalor.jinantimes.impl.TextWatcher mTextWatcher;

    protected FragmentMineBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView clearImage
        , com.jaltalor.jinantimes.views.view.ShapeTextView sendCodeButton
        , com.jaltalor.jinantimes.views.LineEditText phoneEdit
        , com.jaltalor.jinantimes.views.LineEditText codeEdit
        , com.jaltalor.jinantimes.views.view.ShapeTextView confirmButton
        ) {
        // _localFieldCount is the number of observable fields the subclass watches; the shown
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clearImage = clearImage;
        this.sendCodeButton = sendCodeButton;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.confirmButton = confirmButton;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setTextWatcher(@Nullable com.jaltalor.jinantimes.impl.TextWatcher textWatcher);


    @Nullable

    public com.jaltalor.jinantimes.impl.TextWatcher getTextWatcher() {

        return mTextWatcher;

    }
}
