/*
 * Checks DateHelper's reading of the ISO 8601 forms the API sends, its UTC output with
 * milliseconds and its local midnight for today.
 */
package com.solmelia.android.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

public class DateHelperTest {
    private static final long NOON_UTC = 1367409600000L; // 2013-05-01T12:00:00Z

    @Test
    public void readsTheIsoFormsTheApiSends() {
        assertEquals(NOON_UTC, DateHelper.dateFromISO8601("2013-05-01T12:00:00.000Z").getTime());
        assertEquals(NOON_UTC + 250, DateHelper.dateFromISO8601("2013-05-01T12:00:00.250Z").getTime());
        assertEquals(NOON_UTC, DateHelper.dateFromISO8601("2013-05-01T12:00:00Z").getTime());
        // 14:00 at +02:00 and 07:00 at -0500 both name 12:00 UTC, so the colon in the offset is
        // optional.
        assertEquals(NOON_UTC, DateHelper.dateFromISO8601("2013-05-01T14:00:00+02:00").getTime());
        assertEquals(NOON_UTC, DateHelper.dateFromISO8601("2013-05-01T07:00:00-0500").getTime());
        // A bare date is read as midnight UTC, twelve hours before NOON_UTC.
        assertEquals(NOON_UTC - 12 * 3600000L, DateHelper.dateFromISO8601("2013-05-01").getTime());
    }

    @Test
    public void unreadableTextGivesNull() {
        assertNull(DateHelper.dateFromISO8601(null));
        // Epoch milliseconds as text are not an accepted form.
        assertNull(DateHelper.dateFromISO8601("1367409600000"));
        // Month 13 and hour 99 give null, so out-of-range fields are not rolled over.
        assertNull(DateHelper.dateFromISO8601("2013-13-45T99:00:00Z"));
    }

    @Test
    public void writesUtcWithMillisecondsAndReadsItBack() {
        String text = DateHelper.iso8601FormattedStringFromTimestamp(NOON_UTC + 7, DateHelper.TimestampType.MillisSinceEpoc);
        // Milliseconds are written as three digits, 7 as .007, and the zone as Z.
        assertEquals("2013-05-01T12:00:00.007Z", text);
        assertEquals(new Date(NOON_UTC + 7), DateHelper.dateFromISO8601(text));
    }

    @Test
    public void todayIsLocalMidnight() {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(DateHelper.getTodayMillis());
        // Each field is zero or more, so a sum of zero proves that hour, minute, second and
        // millisecond are all zero.
        assertEquals(0, today.get(Calendar.HOUR_OF_DAY) + today.get(Calendar.MINUTE) + today.get(Calendar.SECOND) + today.get(Calendar.MILLISECOND));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), today.get(Calendar.DAY_OF_YEAR));
    }
}
