/*
 * Shared constants: a delay of 3600000 ms (one hour), the store link prefix that a package id is
 * appended to, and SimpleDateFormat patterns.
 */
package com.pelvavio.sports.utility;

public interface Constants {

    long DELAY = 3600000;
    String PLAYSTORE_BASE_URL = "https://play.google.com/store/apps/details?id=";
    final String DAY_MMM_DATE = "EEE MMM d ";
    final String MMM_DATE = "MMMM d";
    final String DAY_FORMAT = "dd";
    final String MONTH_FORMAT = "MMMM";
    final String YEAR_FORMAT = "yyyy";
    /**
     * The "kk" pattern counts hours 1 to 24, so midnight prints as 24:00, not 00:00.
     */
    final String TIME24 = "kk:mm";
    final String TIME12 = "hh:mm a";


}
