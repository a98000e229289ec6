package com.lorravia.common.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class PatternUtil {
    /** A mainland mobile number: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidMobilePhone(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
