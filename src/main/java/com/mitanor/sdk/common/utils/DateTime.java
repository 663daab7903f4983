/*
 * Formats the current time and parses text with patterns under Locale.CHINA and the default time
 * zone, creating a new SimpleDateFormat on each call.
 */
package com.mitanor.sdk.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {
    /**
     * 按格式输出当前时间
     */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 无法解析时返回null
     */
    public static Date strToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
