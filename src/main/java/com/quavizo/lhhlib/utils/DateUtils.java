/*
 * Formats epoch milliseconds in the default time zone. Each call builds its own formatter, so
 * threads share no formatter state.
 */
package com.quavizo.lhhlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String getDataString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
