// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: RegexUtils (d = isMobileExact, e = isURL).
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class y {

    private static final Pattern URL = Pattern.compile("[a-zA-z]+://[^\\s]*");

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean d(CharSequence input) {
        return input != null && MOBILE.matcher(input).matches();
    }

    public static boolean e(CharSequence input) {
        return input != null && input.length() > 0 && URL.matcher(input).matches();
    }
}
