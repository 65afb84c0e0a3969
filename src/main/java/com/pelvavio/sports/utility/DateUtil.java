/*
 * Turns epoch milliseconds or a Date into text with a caller-supplied SimpleDateFormat pattern,
 * using the device's default time zone and locale.
 */
package com.pelvavio.sports.utility;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * The only exception caught is NumberFormatException, so an invalid pattern still throws from
     * the constructor. On success the result is never empty for a non-empty pattern.
     */
    public static String convertMillistoDate(long dateInMill, String pattern) {
        String dateStr = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(dateInMill);
            Date date = cal.getTime();
            dateStr = format.format(date);
        } catch (NumberFormatException nfe) {

        }
        return dateStr;
    }

    /**
     * The pattern is parsed outside the try, so an invalid pattern throws. Only a failure inside
     * format() is swallowed, and then null is returned.
     */
    public static String getFormattedDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String formattedDate = null;
        try {
            formattedDate = format.format(date);
        } catch (Exception e) {

        }
        return formattedDate;

    }

}
