// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: Utils (the app it was started with, app status listeners).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class k0 {

    private static Application app;
    static final List<c_2> LISTENERS = new ArrayList<>();

    /** Utils.init */
    public static void b(Application application) {
        app = application;
    }

    /** Utils.getApp */
    public static Application a() {
        return app;
    }

    /** Utils.OnAppStatusChangedListener: a = onForeground, b = onBackground. */
    public interface c_2 {
        void a(Activity activity);

        void b(Activity activity);
    }
}
