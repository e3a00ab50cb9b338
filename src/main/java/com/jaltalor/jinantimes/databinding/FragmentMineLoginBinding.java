/*
 * Declares the eleven view fields of a layout, together with two bindable variables: a click
 * listener and a text watcher. The views are two LineEditText inputs, a check box, four images,
 * two text views and two ShapeTextView buttons. A subclass constructor fills the final view fields
 * once. The two getters return mClickListener and mTextWatcher as they stand, which are null until
 * something assigns them.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.jinantimes.views.LineEditText;
import com.jaltalor.jinantimes.views.view.ShapeTextView;

public abstract class FragmentMineLoginBinding extends ViewDataBinding {
    @NonNull
    public final LineEditText accountEdit;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final ImageView clearImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView eyeImage;
    @NonNull
    public final TextView forgotText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ShapeTextView loginButton;
    @NonNull
    public final LineEditText passwordEdit;
    @NonNull
    public final ShapeTextView registerButton;
    @NonNull
    public final TextView tipText;

    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected TextWatcher mTextWatcher;

    /**
     * The parameters arrive in a different order from the fields, and several share a type: four
     * ImageView, two LineEditText, two TextView and two ShapeTextView. A swapped argument would
     * therefore compile and bind the wrong view.
     */
    protected FragmentMineLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tipText, ImageView logoImage, CheckBox agreeCheckBox, LineEditText accountEdit,
        ShapeTextView loginButton, LineEditText passwordEdit, TextView forgotText, ImageView eyeImage,
        ShapeTextView registerButton, ImageView clearImage, ImageView closeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountEdit = accountEdit;
        this.agreeCheckBox = agreeCheckBox;
        this.clearImage = clearImage;
        this.closeImage = closeImage;
        this.eyeImage = eyeImage;
        this.forgotText = forgotText;
        this.logoImage = logoImage;
        this.loginButton = loginButton;
        this.passwordEdit = passwordEdit;
        this.registerButton = registerButton;
        this.tipText = tipText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);


    @Nullable

    public View.OnClickListener getClickListener() {

        return mClickListener;

    }

    public abstract void setTextWatcher(@Nullable TextWatcher textWatcher);


    @Nullable

    public TextWatcher getTextWatcher() {

        return mTextWatcher;

    }

}
