/*
 * Checks that CalendarUtils.getCalendar lays a month out as weeks of seven yyyyMMdd strings from
 * Sunday to Saturday, padded with days of the neighbouring months, and that getCalendarYear gives
 * one entry per month.
 */
package com.nordatia.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class CalendarUtilsTest {

    @Test
    public void monthsAreLaidOutSundayToSaturday() {
        List<String[]> january = CalendarUtils.getCalendar(2015, 1);
        // January 2015 starts on a Thursday, so its first week begins on 28 December, and its 31
        // days end on a Saturday, filling exactly five rows.
        assertEquals(5, january.size());
        assertArrayEquals(new String[]{"20141228", "20141229", "20141230", "20141231", "20150101", "20150102", "20150103"}, january.get(0));
        assertArrayEquals(new String[]{"20150125", "20150126", "20150127", "20150128", "20150129", "20150130", "20150131"}, january.get(4));

        List<String[]> august = CalendarUtils.getCalendar(2015, 8);
        // August 2015 starts on a Saturday and ends on a Monday, so it needs six rows, and the
        // last one runs to 5 September.
        assertEquals(6, august.size());
        assertEquals("20150726", august.get(0)[0]);
        assertEquals("20150905", august.get(5)[6]);

        assertEquals(12, CalendarUtils.getCalendarYear(2015).size());
    }
}
