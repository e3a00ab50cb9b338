/*
 * Declares the five view fields of a form: two EditText inputs, two ShapeTextView buttons and an
 * included toolbar binding. A subclass constructor fills them once.
 */
package com.jaltalor.jinantimes.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.jaltalor.jinantimes.views.view.ShapeTextView;

public abstract class FragmentMineEditPhoneBinding extends ViewDataBinding {
    @NonNull
    public final EditText code;
    @NonNull
    public final EditText phone;
    @NonNull
    public final ShapeTextView save;
    @NonNull
    public final ShapeTextView sendCode;
    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * The parameters come in a different order from the fields. Each input and button type appears
     * twice, so swapped arguments would compile and bind the wrong view.
     */
    protected FragmentMineEditPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText code, ToolbarBinding toolbar, EditText phone, ShapeTextView save,
        ShapeTextView sendCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.code = code;
        this.phone = phone;
        this.save = save;
        this.sendCode = sendCode;
        this.toolbar = toolbar;
    }

}
