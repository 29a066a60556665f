package com.solmelia.android.lonewolf.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The console's lap pace: a pace under an hour split by the unit's own lap count. */
public class StringUtilsTest {

    @Test
    public void lapTimeDividesThePaceByTheUnitsLaps() {
        String[] metric = StringUtils.getSpeedParts(6, true, false);
        assertEquals("10:00", metric[0]);
        assertEquals("04:00", metric[3]);
        String[] imperial = StringUtils.getSpeedParts(6, false, false);
        assertEquals("10:00", imperial[0]);
        assertEquals("02:30", imperial[3]);
    }
}
