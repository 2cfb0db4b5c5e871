/*
 * Checks DateUtils formats. RECORD_PATTERN turns "2020-01-05" into the year-month-day Chinese
 * form, and parseTime reads that back for getPointTime's dotted form. isSameDay compares the whole
 * date, so the same day a year apart is false, and a null date is false. formatFriendly counts
 * only whole units of elapsed time.
 */
package com.norranex.personauth.factory.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void recordDatesAreShownInTheChinesePattern() {
        assertEquals("2020年01月05日", DateUtils.formatStrDate("2020-01-05", DateUtils.RECORD_PATTERN));
        assertEquals("2020.01.05", DateUtils.getPointTime(DateUtils.parseTime("2020年01月05日")));
    }

    @Test
    public void sameDayComparesCalendarDays() {
        assertTrue(DateUtils.isSameDay("2021-03-04", "2021-03-04"));
        assertFalse(DateUtils.isSameDay("2021-03-04", "2022-03-04"));
        assertFalse(DateUtils.isSameDay((String) null, "2021-03-04"));
    }

    @Test
    public void friendlyTimeCountsWholeUnits() {
        // Offsets are taken from now: 30 seconds shows as just now, 90 minutes as 1 hour, and 50
        // hours as 2 days, since only whole units count.
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.formatFriendly(new Date(now - 30_000L)));
        assertEquals("1个小时前", DateUtils.formatFriendly(new Date(now - 90 * 60_000L)));
        assertEquals("2天前", DateUtils.formatFriendly(new Date(now - 50 * 3600_000L)));
    }
}
