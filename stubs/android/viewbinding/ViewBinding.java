package android.viewbinding;

import android.view.View;

/**
 * Stand-in for android.viewbinding.ViewBinding (com.android.databinding:viewbinding, which no
 * registry serves): the one method that the data binding runtime's ViewDataBinding implements.
 */
public interface ViewBinding {
    View getRoot();
}
