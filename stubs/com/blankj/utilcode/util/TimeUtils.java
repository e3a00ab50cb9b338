// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): TimeUtils under
// its real name, as its caller names it.
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    /** The time in milliseconds, written in the pattern (SimpleDateFormat's, the default locale). */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
