/*
 * Small static helpers for random digit strings and for null-tolerant list and string checks.
 */
package com.jaltalor.jinantimes.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.Random;

public class DataUtils {
    public static String randomDigits(int digitCount){
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        String result = "";
        // Digits come only from 1 to 9, so the result never contains 0; a digitCount of 0 or less
        // gives an empty string.
        String base = "123456789";
        for(int i=0;i<digitCount;i++){
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        result=sb.toString();
        return result;
    }


    public static boolean isListEmpty(List list) {
        return null == list || 0 >= list.size();
    }

    public static boolean isBlank(String address) {
        if (TextUtils.isEmpty(address)) {
            return true;
        } else {
            // After trimming, whitespace-only input and the exact words "null" or "NULL" count as
            // blank; "Null" does not.
            address = address.trim();
            return address.equals(" ") || address.equals("") ||
                    "NULL".equals(address) || "null".equals(address);
        }
    }

    public static boolean isListNotEmpty(List list) {
        return !isListEmpty(list);
    }

    public static boolean isNotBlank(String address) {
        return !isBlank(address);
    }
}
