// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: Utils under its real name.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    public static Application getApp() {
        return k0.a();
    }
}
