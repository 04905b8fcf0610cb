package com.telvirex.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times as text, for the chart axes and the log.
 */
public class DateUtil {

    public static final String FORMAT_H_M_S = "HH:mm:ss";
    private static final String FORMAT_Y_M_D_H_M_S = "yyyy-MM-dd HH:mm:ss";

    public static String getFormatTimeFromTimestamp(long timestamp, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * The current date and time.
     */
    public static String getTimeString() {
        return getFormatTimeFromTimestamp(System.currentTimeMillis(), FORMAT_Y_M_D_H_M_S);
    }
}
