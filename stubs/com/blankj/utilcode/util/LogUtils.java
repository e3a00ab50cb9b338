// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): LogUtils (d).
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    public static void d(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            sb.append(o).append(' ');
        }
        Log.d("LogUtils", sb.toString().trim());
    }
}
