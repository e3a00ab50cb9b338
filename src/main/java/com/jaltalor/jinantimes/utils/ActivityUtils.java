/*
 * Keeps a static list of live activities by registering lifecycle callbacks on the application:
 * each activity is added when it is created and removed when it is destroyed. init must run before
 * any activity is created, otherwise activities created earlier never appear in the list.
 * findActivity is separate from the list and walks a context's wrapper chain to the activity it
 * belongs to.
 */
package com.jaltalor.jinantimes.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录当前存活的Activity
 */
public class ActivityUtils {

    /**
     * The list is an unsynchronized LinkedList, and the lifecycle callbacks that change it run on
     * the main thread.
     */
    private static final List<Activity> sActivityList = new LinkedList<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove takes out the first matching entry, so activities can leave the list in
                // any order, not only from the end.
                sActivityList.remove(activity);
            }
        });
    }

    /**
     * Returns the live list itself, not a copy, so callers see later changes, and any change they
     * make alters the tracked set.
     */
    public static List<Activity> getsActivityList() {
        return sActivityList;
    }

    /**
     * 从Context（可能是包装过的）找到所属Activity，找不到返回null
     */
    public static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so each step checks for it before unwrapping. The
        // loop stops at the first base that is not a wrapper and returns null. For example, a
        // ContextThemeWrapper around an activity unwraps once and returns that activity, while an
        // Application context unwraps to its base and returns null. A null context also returns
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
