// Stand-in for LitePal 1.x (org.litepal.android:core): the app's start call.
package org.litepal;

import android.content.Context;

public class LitePal {

    /** The stand-in keeps its rows in memory, so there is no database to open. */
    public static void initialize(Context context) {
    }
}
