/*
 * Static helpers that compute the week-aligned date range a month grid shows, and compare months.
 * getMonthStartDate and getMonthEndDate both use getFirstDayOfWeekIndex, which builds day 1 of a
 * month and reads its weekday index, to pad the month out to whole weeks on each side. Every
 * method first passes its arguments to PatchProxy and returns the proxied result when it reports
 * isSupported.
 */
package com.ss.android.lark.widget.timepicker.monthview.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.timepicker.monthview.data.CalendarDate;
import com.ss.android.util.DateTimeUtils;

public class CalendarDateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds day 1 of the given month and returns its weekday index, which the range methods treat
     * as the number of days since the start of that week.
     */
    public static int getFirstDayOfWeekIndex(int year, int month) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(year), new Integer(month)}, null, changeQuickRedirect, true, 19226);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        CalendarDate calendarDate = new CalendarDate();
        calendarDate.setYear(year);
        calendarDate.setMonth(month);
        calendarDate.setMonthDay(1);
        return calendarDate.getWeeklyDayIndex();
    }

    public static CalendarDate getMonthStartDate(CalendarDate calendarDate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendarDate}, null, changeQuickRedirect, true, 19227);
        if (result.isSupported) {
            return (CalendarDate) result.result;
        }
        // If the first of the month has index 3, the start moves back 3 days to index 0 and then
        // to the start of that day.
        int firstDayOfWeekIndex = getFirstDayOfWeekIndex(calendarDate.getYear(), calendarDate.getMonth());
        CalendarDate monthDay = new CalendarDate(calendarDate);
        monthDay.setMonthDay(1);
        // step back to the start of the week containing the first day of the month
        return monthDay.addDay(-firstDayOfWeekIndex).moveToDayStart();
    }

    public static CalendarDate getMonthEndDate(CalendarDate calendarDate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendarDate}, null, changeQuickRedirect, true, 19228);
        if (result.isSupported) {
            return (CalendarDate) result.result;
        }
        CalendarDate monthDay = new CalendarDate(calendarDate);
        monthDay.setMonthDay(1);
        // Day 1 plus the month's day count minus one is the last day, e.g. day 1 + 29 gives day 30
        // for a 30-day month, then moved to the end of that day.
        CalendarDate monthEnd = monthDay.addDay(DateTimeUtils.getDaysInMonth(monthDay.getYear(), monthDay.getMonth()) - 1).moveToDayEnd();
        CalendarDate nextMonth = new CalendarDate(monthDay).addMonth(1);
        // The next month's first weekday index sets the padding: if it is 2, this month's last day
        // sits at index 1 and adding 7 - 2 = 5 days reaches index 6; an index of 0 means the month
        // already ends on a full week.
        int firstDayOfWeekIndex = getFirstDayOfWeekIndex(nextMonth.getYear(), nextMonth.getMonth());
        // extend to the end of the last week if the next month does not start a new week
        return firstDayOfWeekIndex > 0 ? monthEnd.addDay(7 - firstDayOfWeekIndex) : monthEnd;
    }

    /**
     * Compares only year and month, so any two days or times inside the same month match.
     */
    public static boolean isSameMonth(CalendarDate calendarDate, CalendarDate calendarDate2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendarDate, calendarDate2}, null, changeQuickRedirect, true, 19229);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (calendarDate.getYear() == calendarDate2.getYear() && calendarDate.getMonth() == calendarDate2.getMonth()) {
            return true;
        } else {
            return false;
        }
    }
}
