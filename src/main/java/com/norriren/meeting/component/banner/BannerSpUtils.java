/*
 * Static accessors over GlobalSP for per-banner counters and last-show times, plus a global
 * use-day counter. Each per-banner key is a BannerConstants prefix followed by the banner id, so
 * banner 3's reject count lives under the reject prefix plus "3". Missing keys read as 0.
 */
package com.norriren.meeting.component.banner;

import com.norriren.meeting.utils.NLog;
import com.norriren.meeting.utils.NeoDateUtils;
import com.ss.android.lark.util.share_preference.GlobalSP;

import java.util.Date;

public class BannerSpUtils {

    /**
     * This reads the count and writes it back plus one, starting from 0 when absent, so the first
     * call stores 1.
     */
    public static void incrementRejectTimes(int bannerId) {
        int times = GlobalSP.getInstance().getInt(
                BannerConstants.KEY_REJECT_TIMES + bannerId,
                0
        );
        GlobalSP.getInstance().putInt(
                BannerConstants.KEY_REJECT_TIMES + bannerId,
                times + 1
        );
    }

    /**
     * This works the same way as incrementRejectTimes, but on the appear counter.
     */
    public static void incrementAppearTimes(int bannerId) {
        int times = GlobalSP.getInstance().getInt(
                BannerConstants.KEY_APPEAR_TIMES + bannerId,
                0
        );
        GlobalSP.getInstance().putInt(
                BannerConstants.KEY_APPEAR_TIMES + bannerId,
                times + 1
        );
    }

    public static void setLastShowDate(int bannerId, long date) {
        GlobalSP.getInstance().putLong(
                BannerConstants.KEY_LAST_SHOW_DATE + bannerId,
                date
        );
    }

    /**
     * This returns 0L for a banner with no stored time. BannerManager wraps the value in a Date,
     * so it is treated as epoch milliseconds.
     */
    public static long getLastShowDate(int bannerId) {
        return GlobalSP.getInstance().getLong(
                BannerConstants.KEY_LAST_SHOW_DATE + bannerId,
                0L
        );
    }

    public static int getRejectTimes(int bannerId) {
        return GlobalSP.getInstance().getInt(
                BannerConstants.KEY_REJECT_TIMES + bannerId,
                0
        );
    }

    public static int getAppearTimes(int bannerId) {
        return GlobalSP.getInstance().getInt(
                BannerConstants.KEY_APPEAR_TIMES + bannerId,
                0
        );
    }

    public static int getUseDays() {
        return GlobalSP.getInstance().getInt(
                BannerConstants.KEY_USE_DAYS,
                0
        );
    }

    /**
     * The first call only stores the current time and does not count a day. Later calls add one
     * day once the stored time is more than a day old, then reset the stored time to now. Each
     * call adds at most one, so a return after ten idle days still adds only 1.
     */
    public static void updateUseDays() {
        int days = BannerSpUtils.getUseDays();
        NLog.info("BannerSpUtils", "use days: " + days);
        long date;
        if (GlobalSP.getInstance().readLong(BannerConstants.KEY_USE_DATE) == 0L) {
            GlobalSP.getInstance().putLong(BannerConstants.KEY_USE_DATE, System.currentTimeMillis());
            date = System.currentTimeMillis();
        } else {
            date = GlobalSP.getInstance().readLong(BannerConstants.KEY_USE_DATE);
        }
        // For example, a time stored 30 hours ago with days at 1 results in days 2 and a fresh
        // timestamp. A time stored 5 hours ago changes nothing.
        if (NeoDateUtils.isOlderThanDays(new Date(date), 1)) {
            GlobalSP.getInstance().putInt(BannerConstants.KEY_USE_DAYS, days + 1);
            GlobalSP.getInstance().putLong(BannerConstants.KEY_USE_DATE, System.currentTimeMillis());
        }
    }
}
