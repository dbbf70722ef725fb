package com.lanbefen.portal_paymentbird.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Splits the server's date-time ("yyyy-MM-dd'T'HH:mm:ss") into the date and the time shown in
 * the lists. A value that does not parse is returned unchanged.
 */
public class ConvertData {
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    public static String getDate(String dateTime) {
        return format(dateTime, "MM/dd/yyyy");
    }

    public static String getTime(String dateTime) {
        return format(dateTime, "hh:mm a");
    }

    public static String changeDateFormat(String dateTime) {
        return format(dateTime, "MM/dd/yyyy hh:mm a");
    }

    private static String format(String dateTime, String pattern) {
        try {
            Date date = new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(dateTime);
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (ParseException | NullPointerException e) {
            return dateTime;
        }
    }
}
