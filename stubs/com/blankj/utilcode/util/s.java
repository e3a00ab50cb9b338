// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: LogUtils (j = d).
package com.blankj.utilcode.util;

import android.util.Log;

public final class s {

    public static void j(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            sb.append(o).append(' ');
        }
        Log.d("LogUtils", sb.toString().trim());
    }
}
