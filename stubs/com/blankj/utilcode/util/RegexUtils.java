// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era): RegexUtils under
// its real name, with the checks that the move-in forms call (y holds others under minified names).
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** Six digits of place, a birth date from 1800 on, three of order and a digit or X to check. */
    private static final Pattern ID_CARD_18 = Pattern.compile(
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$");

    /** isMobileExact, which y holds as d. */
    public static boolean isMobileExact(CharSequence input) {
        return y.d(input);
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && EMAIL.matcher(input).matches();
    }

    public static boolean isIDCard18(CharSequence input) {
        return input != null && ID_CARD_18.matcher(input).matches();
    }
}
