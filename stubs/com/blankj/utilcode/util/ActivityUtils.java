// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): ActivityUtils
// (the activity on top of the app's task).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityUtils {

    private static Activity top;
    private static boolean watching;

    /** The activity resumed last, once the app it was started with is watched. */
    public static synchronized Activity getTopActivity() {
        if (!watching && Utils.getApp() != null) {
            watching = true;
            Utils.getApp().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle b) { top = a; }
                public void onActivityStarted(Activity a) { }
                public void onActivityResumed(Activity a) { top = a; }
                public void onActivityPaused(Activity a) { }
                public void onActivityStopped(Activity a) { }
                public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                public void onActivityDestroyed(Activity a) { if (top == a) top = null; }
            });
        }
        return top;
    }
}
