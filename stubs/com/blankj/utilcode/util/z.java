// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: ResourceUtils (a = getDrawable).
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;

public final class z {

    public static Drawable a(int id) {
        return k0.a().getResources().getDrawable(id, k0.a().getTheme());
    }
}
