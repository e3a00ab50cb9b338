package com.jaltalor.jinantimes.impl;

import android.text.Editable;

/**
 * A text watcher that only needs to hear when the text has changed: the two other callbacks do
 * nothing.
 */
public abstract class TextWatcher implements android.text.TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public abstract void afterTextChanged(Editable s);
}
