/*
 * Adds up the file sizes under the internal and external cache folders recursively, and deletes
 * the contents of both, through a single shared instance.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;

import java.io.File;

/**
 * Measures and clears the app's cache folders (internal and external).
 */
public class CacheSizer {

    private static final CacheSizer INSTANCE = new CacheSizer();

    public static CacheSizer getInstance() {
        return INSTANCE;
    }

    public double getCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable, and sizeOf counts
        // null as 0. The total is in bytes, widened from long to double.
        return sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
    }

    public void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles returns null for an unreadable folder or on an I/O error, and such a folder
        // counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each folder is emptied before it is deleted, because File.delete removes only
                // empty folders. The two cache roots themselves are kept.
                if (child.isDirectory()) {
                    delete(child);
                }
                child.delete();
            }
        }
    }
}
