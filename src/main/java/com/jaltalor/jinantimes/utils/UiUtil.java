/*
 * Looks up the platform's status bar height resource.
 */
package com.jaltalor.jinantimes.utils;

import android.content.Context;

/**
 * 界面尺寸工具
 */
public class UiUtil {

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A resource id of 0 means the platform does not define it, so 0 pixels is returned.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
