// Stand-in for blankj utilcode 1.2x (com.blankj:utilcode, android.support era), under the
// minified names its callers use: RegexUtils (e = isURL).
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class y {

    private static final Pattern URL = Pattern.compile("[a-zA-z]+://[^\\s]*");

    public static boolean e(CharSequence input) {
        return input != null && input.length() > 0 && URL.matcher(input).matches();
    }
}
