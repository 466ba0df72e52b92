/*
 * Checks the time text that CalendarDateTimeShowUtil builds for calendar events, both written into
 * a TimeShowTextView and returned by getWholeTime. setUp fixes the default zone to GMT+08:00 and
 * tearDown restores the saved one, so expected texts such as "GMT+8" do not depend on the machine.
 * The app context is set on both dependency holders before any formatting.
 */
package com.ss.android.vc.meeting.module.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.lark.utils.UtilsDependency;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.CalendarInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The time line of the calendar info dialog: CalendarDateTimeShowUtil writes the event's range
 * into the dialog's TimeShowTextView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CalendarDateTimeShowUtilTest {
    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        VcContextDeps.setAppContext(RuntimeEnvironment.getApplication());
        UtilsDependency.setDependency(RuntimeEnvironment::getApplication);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * Builds epoch millis for a wall-clock time in the given zone. The month is 1-based here and
     * shifted to Calendar's 0-based month, and clear() zeroes seconds and milliseconds. For
     * example, at(utc, 2030, 3, 5, 0, 0) is midnight UTC on 5 March 2030.
     */
    private static long at(TimeZone zone, int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance(zone);
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    /** A meeting on 5 March 2030 from 9:05 to 10:30 in the default zone, as the page shows it. */
    private static String sameDayMeetingText() {
        CalendarInfo info = new CalendarInfo();
        TimeZone zone = TimeZone.getDefault();
        info.setTheEventStartTime(at(zone, 2030, 3, 5, 9, 5));
        info.setTheEventEndTime(at(zone, 2030, 3, 5, 10, 30));
        TimeShowTextView view = new TimeShowTextView(RuntimeEnvironment.getApplication());

        CalendarDateTimeShowUtil.showTimeInMultiLine(view, info);

        return view.getText().toString();
    }

    @Test
    public void showTimeInMultiLine_sameDayMeeting_showsDateWeekTimesAndZone() {
        String text = sameDayMeetingText();
        assertTrue(text, text.contains("2030-03-05 Tue 9:05 – 10:30 GMT+8"));
    }

    @Test
    public void showTimeInMultiLine_halfHourZoneKeepsItsMinutes() {
        // Overrides the zone for this test only, and tearDown puts the saved zone back. The same
        // wall-clock times then show with a GMT+5:30 suffix.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        String text = sameDayMeetingText();
        assertTrue(text, text.contains("9:05 – 10:30 GMT+5:30"));
    }

    @Test
    public void getWholeTime_rangesAcrossDaysAndAllDay() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone utc = TimeZone.getTimeZone("UTC");
        // A one-day all-day event ends at the next midnight and still reads as one day.
        String allDay = CalendarDateTimeShowUtil.getWholeTime(at(utc, 2030, 3, 5, 0, 0), at(utc, 2030, 3, 6, 0, 0), true);
        assertEquals("2030-03-05 Tue", allDay);
        // Over two days both dates, weekdays and times are shown.
        String twoDays = CalendarDateTimeShowUtil.getWholeTime(at(zone, 2030, 3, 5, 22, 0), at(zone, 2030, 3, 7, 1, 15), false);
        assertTrue(twoDays, twoDays.contains("2030-03-05 Tue 22:00 – 2030-03-07 Thu 1:15 GMT+8"));
        // An unknown bound gives no text at all.
        assertEquals("", CalendarDateTimeShowUtil.getWholeTime(-1, at(zone, 2030, 3, 7, 1, 15), false));
    }

    @Test
    public void getWholeTime_thisYearDropsYearAndNamesToday() {
        // Uses the real current time with a one-minute range, so the text refers to today in the
        // current year on whatever day the test runs.
        long now = System.currentTimeMillis();
        String text = CalendarDateTimeShowUtil.getWholeTime(now, now + 60_000L, false);
        assertTrue(text, text.contains("Today"));
        // The current year followed by a dash must not appear, so the date is written without its
        // year.
        assertFalse(text, text.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"));
    }
}
