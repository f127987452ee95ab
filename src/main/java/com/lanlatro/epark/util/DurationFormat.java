/*
 * Checks text formats with String.matches, which must match the whole string.
 */
package com.lanlatro.epark.util;

/**
 * 格式校验
 */
public class DurationFormat {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String phone) {
        // Spaces or a +86 prefix fail, and so does a number starting with 12.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
