// Stand-in for LitePal 1.x (org.litepal.android:core): the save has run already; listen reports it.
package org.litepal.crud.async;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {

    private final boolean success;

    public SaveExecutor(boolean success) {
        this.success = success;
    }

    public void listen(SaveCallback callback) {
        callback.onFinish(success);
    }
}
