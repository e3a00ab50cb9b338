/*
 * Formats times, durations and lists as strings, and checks passwords.
 */
package com.jaltalor.jinantimes.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 字符串工具：相对时间、时长格式化、拼接、密码规则
 */
public class StringUtils {

    /**
     * 相对时间：刚刚 / N分钟前 / N小时前 / 昨天 HH:mm / 同年 MM-dd / yyyy-MM-dd
     */
    public static String formatSomeAgoDemand(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        // The difference is in whole seconds; a time in the future gives a negative value and
        // shows as "just now".
        long diff = (now.getTimeInMillis() - calendar.getTimeInMillis()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600 && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            return diff / 3600 + "小时前";
        }
        // Cloning keeps now unchanged for the year check below.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(calendar.getTime());
        }
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(calendar.getTime());
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 秒数格式化为 mm:ss，超过一小时为 H:mm:ss
     */
    public static String formatTime(long seconds) {
        // Example: 3725 seconds gives 1:02:05, and 65 seconds gives 01:05; hours are never
        // zero-padded.
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    public static String joint(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                // The separator goes only between items, so one item gives just that item and a
                // null or empty list gives "".
                if (sb.length() > 0) sb.append(separator);
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /**
     * 密码规则：6-16位，字母、数字或英文符号，不含空格
     */
    public static boolean reguiarPassword(String password) {
        // 0x21 to 0x7E covers the printable ASCII characters except space, so letters, digits and
        // symbols are allowed and spaces or non-ASCII characters fail.
        return password != null && password.matches("[\\x21-\\x7E]{6,16}");
    }
}
