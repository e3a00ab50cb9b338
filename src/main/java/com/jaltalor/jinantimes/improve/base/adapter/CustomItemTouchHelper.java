/*
 * ItemTouchHelper whose callback is always a new CustomItemTouchHelperCallback wrapping the given
 * listener, so callers only pass the listener.
 */
package com.jaltalor.jinantimes.improve.base.adapter;

import android.support.v7.widget.helper.ItemTouchHelper;

public class CustomItemTouchHelper extends ItemTouchHelper {

    public CustomItemTouchHelper(CustomItemTouchHelperCallback.OnItemTouchCallbackListener listener) {
        super(new CustomItemTouchHelperCallback(listener));
    }
}
