/*
 * Tells whether a date lies at least a given number of calendar days before today, comparing
 * day-of-year numbers from Calendar in the default time zone and ignoring the time of day.
 */
package com.norriren.meeting.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.Date;

public class NeoDateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isOlderThanDays(Date date, int days) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date,new Integer(days)}, null, changeQuickRedirect, true, 10172);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);

        int nowDayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);

        // A date in any other year counts as older whatever days is. Within the same year only the
        // day difference counts: today being day 40 against day 33, with days 7, gives true.
        return nowYear != year || (nowDayOfYear - dayOfYear >= days);
    }
}
