package com.telnevio.android.reelcinemas.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting with English day and month names, the language of the backend's
 * show dates (e.g. "Mon 05/04/2021").
 */
public class DateUtils {

    public static Date convertToSimpleDate(String pattern, String value) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(value);
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }
}
