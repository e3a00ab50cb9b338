// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): Utils (the app it
// was started with, app status listeners).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public final class Utils {

    private static Application app;
    static final List<OnAppStatusChangedListener> LISTENERS = new ArrayList<>();

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public interface OnAppStatusChangedListener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }
}
