/*
 * Shortens a date-time string to its date part for display.
 */
package com.lanlatro.epark.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期显示
 */
public class DateDeserializer {

    /**
     * "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd"; null gives "", and any other text is shown as it is.
     */
    public static String formatDate(String time) {
        if (time == null) {
            return "";
        }
        try {
            // Both formatters are made per call, so no SimpleDateFormat, which is not thread-safe,
            // is shared. Parsing is lenient by default, so a month of 13 rolls into the next year
            // instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
