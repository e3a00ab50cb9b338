/*
 * Keeps a bounded set of read ids in a named SharedPreferences file, each id mapped to the time it
 * was last marked. put evicts the oldest entry only when a new id would go past maxCount; already
 * answers by key presence alone.
 */
package com.jaltalor.jinantimes.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 已读记录：按名称存在各自的 SharedPreferences 中，超过上限时删去最早的一条。
 */
public final class ReadStateHelper {

    private final SharedPreferences preferences;
    private final int maxCount;

    private ReadStateHelper(SharedPreferences preferences, int maxCount) {
        this.preferences = preferences;
        this.maxCount = maxCount;
    }

    public static ReadStateHelper create(Context context, String name, int maxCount) {
        return new ReadStateHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE), maxCount);
    }

    public void put(long id) {
        put(String.valueOf(id));
    }

    public synchronized void put(String id) {
        Map<String, ?> all = preferences.getAll();
        SharedPreferences.Editor editor = preferences.edit();
        // Re-marking an existing id only refreshes its time. Example with maxCount 3 and times
        // a=100, b=50, c=200: put(d) removes b, leaving a, c and d.
        if (!all.containsKey(id) && all.size() >= maxCount) {
            String oldest = null;
            long oldestTime = Long.MAX_VALUE;
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                // A value that is not a Long counts as time 0, so it is evicted before any real
                // timestamp.
                long time = entry.getValue() instanceof Long ? (Long) entry.getValue() : 0;
                if (time < oldestTime) {
                    oldestTime = time;
                    oldest = entry.getKey();
                }
            }
            editor.remove(oldest);
        }
        editor.putLong(id, System.currentTimeMillis()).apply();
    }

    public boolean already(long id) {
        return already(String.valueOf(id));
    }

    public boolean already(String id) {
        return preferences.contains(id);
    }
}
