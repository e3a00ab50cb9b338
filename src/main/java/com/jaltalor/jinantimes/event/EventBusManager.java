/*
 * Hands out EventBus instances: either a lazily built process-wide default bus, or a per-activity
 * bus looked up in a concurrent map keyed by activity. A null activity, or one with no entry, gets
 * the default bus. Callers passing the same activity, such as an activity and its fragments,
 * therefore share one bus.
 */
package com.jaltalor.jinantimes.event;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {

    private static volatile EventBus sEventBus;
    private static final AtomicBoolean defaultImmediate = new AtomicBoolean(false);
    private static final Map<Activity, ActivityEventBus> activityBusMap = new ConcurrentHashMap<>();

    /**
     * 获取 EventBus.
     */
    public static EventBus getEventBus(Activity activity) {
        if (activity == null) {
            return getDefaultEventBus();
        }
        ActivityEventBus bus = activityBusMap.get(activity);
        if (bus == null) {
            return getDefaultEventBus();
        }
        return bus.getEventBus();
    }

    private static EventBus getDefaultEventBus() {
        // Double-checked locking on the volatile field builds exactly one default bus even when
        // threads race.
        if (sEventBus == null) {
            synchronized (EventBusManager.class) {
                if (sEventBus == null) {
                    sEventBus = new EventBus();
                }
            }
        }
        return sEventBus;
    }

    static class ActivityEventBus {

        private volatile EventBus eventBus;

        /**
         * Same double-checked pattern, locking on this holder.
         */
        EventBus getEventBus() {
            if (eventBus == null) {
                synchronized (this) {
                    if (eventBus == null) {
                        eventBus = new EventBus();
                    }
                }
            }
            return eventBus;
        }
    }
}
