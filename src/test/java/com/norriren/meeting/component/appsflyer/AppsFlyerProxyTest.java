/*
 * Drives trackSecondDayReturn against the three global-pref keys it keeps: the first-open flag,
 * the first open's time, and whether the second-day return was reported. setUp removes all three,
 * so each test starts as a fresh install. The first test moves the stored first-open time back one
 * day to reach the next-day case without waiting.
 */
package com.norriren.meeting.component.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norriren.meeting.component.utils.SimpleDateUtil;
import com.ss.android.lark.SpInit;
import com.ss.android.lark.util.share_preference.GlobalSP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/**
 * Install attribution: the second-day-return event is reported once, on the day after the first
 * open, and only for the app's own registrations.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerProxyTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Context context;
    private GlobalSP sp;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SpInit.init(context, () -> "user", null);
        sp = GlobalSP.getInstance();
        sp.remove("first_open_app");
        sp.remove("first_open_app_date");
        sp.remove("has_report_second_day_return");
    }

    @Test
    public void firstOpenIsRecordedAndTheNextDayIsReportedOnce() {
        AppsFlyerProxy.trackSecondDayReturn(context, true);
        // The default is true, so reading false proves the first open was stored.
        assertFalse(sp.getBoolean("first_open_app", true));
        long firstOpen = sp.getLong("first_open_app_date", 0);
        // The stored time must fall within the last day.
        assertTrue(System.currentTimeMillis() - firstOpen < DAY);

        // The same day again reports nothing.
        AppsFlyerProxy.trackSecondDayReturn(context, true);
        assertFalse(sp.getBoolean("has_report_second_day_return", false));

        long yesterday = System.currentTimeMillis() - DAY;
        // Back-dating the first open by DAY makes the next call look like a return one day later.
        sp.putLong("first_open_app_date", yesterday);
        AppsFlyerProxy.trackSecondDayReturn(context, true);
        // Days are counted within the year, so on January 1st "yesterday" is no next day.
        boolean nextDay = SimpleDateUtil.getDayOfYear(new Date()) - SimpleDateUtil.getDayOfYear(new Date(yesterday)) == 1;
        // Example: run on January 1st, yesterday is day 365 or 366 and today is day 1; the
        // difference is not 1, so the flag is expected to stay false.
        assertEquals(nextDay, sp.getBoolean("has_report_second_day_return", false));
    }

    @Test
    public void otherRegistrationsAreNotTracked() {
        // false marks a registration that is not the app's own, so nothing may be recorded.
        AppsFlyerProxy.trackSecondDayReturn(context, false);
        assertTrue(sp.getBoolean("first_open_app", true));
        // The -1 default coming back shows no first-open time was written.
        assertEquals(-1L, sp.getLong("first_open_app_date", -1L));
    }
}
