/*
 * Supplies data-binding attribute adapters: two attach a listener from a layout expression to a
 * widget, and one replaces a view's background with a newly built rounded, filled shape.
 */
package com.jaltalor.framwork.util

import android.databinding.BindingAdapter
import android.graphics.drawable.GradientDrawable
import android.support.annotation.ColorInt
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import com.blankj.utilcode.util.SizeUtils

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("onCheckChange")
    fun bindOnCheckChange(btn: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?) {
        // A null listener leaves any existing checked-change listener in place rather than
        // clearing it.
        if (listener == null) return
        btn.setOnCheckedChangeListener(listener)
    }


    @JvmStatic
    @BindingAdapter("onTextChange")
    fun bindOnTextChange(editText: EditText, watcher: TextWatcher?) {
        // Watchers are added to the EditText's list, not swapped in, so each call with a non-null
        // watcher adds one more.
        if (watcher == null) return
        editText.addTextChangedListener(watcher)
    }

    @JvmStatic
    @BindingAdapter(value = ["solid_color", "radius"], requireAll = false)
    fun bindSolidColorAndRadius(view: View, @ColorInt color: Int?, radius: Int?) {
        // With requireAll false either attribute may be absent, and a fresh drawable is built on
        // every call, so the previous background is always replaced.
        val drawable = GradientDrawable()
        if (radius != null) {
            // radius is in dp; e.g. 8 is converted to the pixel count of 8dp on the current
            // screen.
            drawable.cornerRadius = SizeUtils.dp2px(radius.toFloat()).toFloat()
        }
        if (color != null) {
            drawable.setColor(color)
        }
        view.background = drawable
    }
}
