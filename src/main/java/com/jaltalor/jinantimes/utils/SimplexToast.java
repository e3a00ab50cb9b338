/*
 * Shows toasts through one shared Toast so that rapid messages don't queue up behind each other.
 */
package com.jaltalor.jinantimes.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 单例Toast：连续提示时复用同一个Toast，新的文字替换旧的
 */
public class SimplexToast {

    @SuppressLint("StaticFieldLeak")
    private static Toast mToast;

    public static void showShort(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence text, int duration) {
        if (context == null) return;
        if (mToast != null) {
            // Cancelling the previous toast makes the new text appear at once instead of waiting
            // for the old one to time out.
            mToast.cancel();
        }
        // The application context keeps the static toast from holding on to an activity.
        mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        mToast.show();
    }
}
