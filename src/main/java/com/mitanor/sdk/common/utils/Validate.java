/*
 * Static input checks that the login and password pages run before any request is sent.
 */
package com.mitanor.sdk.common.utils;

import java.util.regex.Pattern;

public class Validate {
    /**
     * The pattern is anchored: a 1 followed by exactly ten digits, so spaces, a leading + or extra
     * digits fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * 11位手机号
     */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * 6到16位长度的密码
     */
    public static boolean isValidatePassword(String password) {
        // Both bounds are inclusive, and every char counts, spaces included.
        return password != null && password.length() >= 6 && password.length() <= 16;
    }
}
