/*
 * Checks whether a string is an 11-digit mainland mobile number.
 */
package com.jaltalor.jinantimes.utils;

/**
 * 手机号校验
 */
public class MobileUtils {

    public static boolean isMobile(String mobile) {
        // matches needs the whole string to fit, so "13800000000" passes, while "12800000000" and
        // any extra character fail.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
