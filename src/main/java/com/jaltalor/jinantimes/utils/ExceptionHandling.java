/*
 * Installs a process-wide handler for uncaught exceptions that logs the thread name and stack
 * trace, then passes the exception on to whatever handler was installed before it.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;

/**
 * 未捕获异常处理：记录日志后交给系统默认处理
 */
public class ExceptionHandling implements Thread.UncaughtExceptionHandler {

    /**
     * A single shared instance, so the check in init can tell whether this handler is already
     * installed.
     */
    private static final ExceptionHandling INSTANCE = new ExceptionHandling();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static ExceptionHandling getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The identity check stops a second init from saving this handler as its own predecessor,
        // which would make uncaughtException call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e("ExceptionHandling", "uncaught in " + t.getName() + ": " + android.util.Log.getStackTraceString(e));
        // With no earlier handler the exception is only logged.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
