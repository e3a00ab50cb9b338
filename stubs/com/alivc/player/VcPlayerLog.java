// Stand-in for the old Aliyun VOD player SDK 3.x (com.alivc.player.VcPlayerLog), which no registry
// serves: the player's log, written to logcat.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
