// Stand-in for LitePal 1.x (org.litepal.android:core): the delete has run already; listen reports it.
package org.litepal.crud.async;

import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class UpdateOrDeleteExecutor {

    private final int rowsAffected;

    public UpdateOrDeleteExecutor(int rowsAffected) {
        this.rowsAffected = rowsAffected;
    }

    public void listen(UpdateOrDeleteCallback callback) {
        callback.onFinish(rowsAffected);
    }
}
