// Stand-in for LitePal 1.x (org.litepal.android:core).
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
