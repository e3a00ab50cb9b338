// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): ResourceUtils
// (getDrawable).
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;

public final class ResourceUtils {

    public static Drawable getDrawable(int id) {
        return Utils.getApp().getResources().getDrawable(id, Utils.getApp().getTheme());
    }
}
