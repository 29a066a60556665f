package com.solmelia.android.sdk.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the ISO 8601 dates of the web API.
 */
public class DateHelper {
    public enum TimestampType { MillisSinceEpoc }

    private static final String ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final String[] ISO_8601_PARSE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    /**
     * Accepts a date with or without milliseconds and with a "Z", "+hh:mm" or "+hhmm" zone (UTC
     * when none is given), or a plain day. Null or unreadable text gives null.
     */
    public static Date dateFromISO8601(String iso) {
        if (iso == null) {
            return null;
        }
        String text = iso.trim();
        if (text.endsWith("Z")) {
            text = text.substring(0, text.length() - 1) + "+0000";
        } else if (text.matches(".*T.*[+-]\\d\\d:\\d\\d$")) {
            text = text.substring(0, text.length() - 3) + text.substring(text.length() - 2);
        }
        for (String format : ISO_8601_PARSE_FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            parser.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = parser.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
            // otherwise try the next form
        }
        return null;
    }

    /**
     * UTC, with milliseconds, e.g. 2013-05-01T12:00:00.000Z.
     */
    public static String iso8601FormattedStringFromDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat(ISO_8601_FORMAT, Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }

    public static String iso8601FormattedStringFromTimestamp(long timestamp, TimestampType type) {
        return iso8601FormattedStringFromDate(new Date(timestamp));
    }

    /**
     * Epoch milliseconds of today's local midnight.
     */
    public static long getTodayMillis() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
}
