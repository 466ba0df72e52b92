/*
 * Builds localized display text for a calendar event's time range and hands it to a
 * TimeShowTextView. showTimeInMultiLine and getWholeTime both decide whether start and end fall on
 * one day. They use UTC for all-day events and the device zone otherwise. getWholeTime then
 * chooses one of four mustache templates from that result and the all-day flag. It fills the
 * template with dates from getWholeYear, day labels from getWeekDay, times from
 * generateStrByFormat and a shortened zone name from getTimeZoneStr. Every method first offers its
 * call to PatchProxy and returns the patched result whenever one is supported.
 */
package com.ss.android.vc.meeting.module.calendar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.util.DateTimeUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.CalendarInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CalendarDateTimeShowUtil {
    /**
     * Static Robust hook read by every PatchProxy.proxy call in this class. Each method passes its
     * own integer id alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes the unadjusted end to getWholeTime, because getWholeTime applies its own one-second
     * step back for all-day events.
     */
    public static void showTimeInMultiLine(TimeShowTextView textView, CalendarInfo info) {
        if (PatchProxy.proxy(new Object[]{textView, info}, null, changeQuickRedirect, true, 28666).isSupported) {
            return;
        }
        TimeZone deviceTimeZone = TimeZone.getDefault();
        TimeZone currentTimeZone = info.isAllDay() ? TimeZone.getTimeZone("UTC") : deviceTimeZone;
        long start = info.getTheEventStartTime();
        long end = info.getTheEventEndTime();
        // The same-day test matches getWholeTime's test. For example, a one-day all-day event runs
        // from UTC midnight to the next UTC midnight. The end minus 1000 ms is 23:59:59 on the
        // first day, so isSameDay is true.
        boolean isSameDay = DateTimeUtils.isSameDay(start, info.isAllDay() ? end - 1000L : end, currentTimeZone);
        textView.setSplitText(getWholeTime(start, end, info.isAllDay()), isSameDay);
    }

    public static String getWholeTime(long start, long end, boolean isAllDay) {
        // Primitives are boxed for the proxy, and the boolean is passed as byte 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(start), new Long(end), new Byte(isAllDay ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 28667);
        if (result.isSupported) {
            return (String)result.result;
        }

        // A value of -1 for either time marks it as absent, and the result is then the empty
        // string.
        if (start != -1 && end != -1) {
            TimeZone deviceTimeZone = TimeZone.getDefault();
            // Weekday abbreviations from resources, indexed later by getWeekDay.
            String[] weeks = VcContextDeps.getAppContext().getResources().getStringArray(R.array.View_Calendar_WeekAbbr);
            Date curDate = new Date(start);
            StringBuilder builder = new StringBuilder();
            TimeZone timeZone = isAllDay ? TimeZone.getTimeZone("UTC") : deviceTimeZone;
            // The zone label uses the offset in effect at the start time, and that label is used
            // for the whole range.
            String tz = getTimeZoneStr(timeZone, start);
            // all-day events end exactly at the next midnight; step back one second
            if (isAllDay) {
                end -= 1000L;
            }
            // This test uses the adjusted end, so an all-day event that ends at the next midnight
            // counts as a single day.
            boolean isSameDay = DateTimeUtils.isSameDay(start, end, timeZone);
            Date attendEndDate = new Date(end);
            List<String> wholeTimeList = getWholeYear(start, end, timeZone);

            // The label always describes the start date. For a multi-day range, the end date gets
            // its own label below.
            String curWeek = getWeekDay(weeks, new CalendarDate(curDate, timeZone));
            // The "H:mm" pattern gives 24-hour time without a leading zero on the hour, for
            // example 9:05 or 17:30.
            String startTime = generateStrByFormat(start, timeZone, "H:mm");
            String endTime = generateStrByFormat(end, timeZone, "H:mm");
            // The map keys must match the placeholders in each template string. Single-day
            // templates take one date and week, and timed templates also take both times and the
            // zone.
            if (isSameDay) {
                if (wholeTimeList.size() <= 1) {
                } else if (isAllDay) {
                    Map<String, String> params = new HashMap<>();
                    params.put("date", wholeTimeList.get(0));
                    params.put("week", curWeek);

                    builder.append(UIHelper.mustacheFormat(R.string.View_Calendar_TimeFormat_SameDayAllDayWhole, params));
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("date", wholeTimeList.get(0));
                    params.put("week", curWeek);
                    params.put("start_time", startTime);
                    params.put("end_time", endTime);
                    params.put("timezone", tz);
                    builder.append(UIHelper.mustacheFormat(R.string.View_Calendar_TimeFormat_SameDayWhole, params));
                }
            } else {
                // The end label comes from the adjusted end, so an all-day event that finishes at
                // midnight shows its last real day.
                String attendWeek = getWeekDay(weeks, new CalendarDate(attendEndDate, timeZone));

                if (wholeTimeList.size() <= 1) {
                } else if (isAllDay) {
                    Map<String, String> params = new HashMap<>();
                    params.put("start_date", wholeTimeList.get(0));
                    params.put("start_week", curWeek);
                    params.put("end_date", wholeTimeList.get(1));
                    params.put("end_week", attendWeek);
                    builder.append(UIHelper.mustacheFormat(R.string.View_Calendar_TimeFormat_OtherDayAllDayWhole, params));
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("start_date", wholeTimeList.get(0));
                    params.put("start_week", curWeek);
                    params.put("start_time", startTime);
                    params.put("end_date", wholeTimeList.get(1));
                    params.put("end_week", attendWeek);
                    params.put("end_time", endTime);
                    params.put("timezone", tz);
                    builder.append(UIHelper.mustacheFormat(R.string.View_Calendar_TimeFormat_OtherDayWhole, params));
                }
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * A new SimpleDateFormat is built on each call with the default locale. Setting the zone makes
     * the fields come out in that zone, not the device zone.
     */
    private static String generateStrByFormat(long timestamp, TimeZone timeZone, String format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(timestamp), timeZone, format}, null, changeQuickRedirect, true, 28668);
        if (result.isSupported) {
            return (String)result.result;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(timeZone);
        return sdf.format(new Date(timestamp));
    }

    /**
     * Returns exactly two strings: the start date, then the end date. Both use patterns taken from
     * string resources.
     */
    private static List<String> getWholeYear(long start, long end, TimeZone timeZone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(start), new Long(end), timeZone}, null, changeQuickRedirect, true, 28669);
        if (result.isSupported) {
            return (List)result.result;
        }
        List<String> wholeTimeList = new ArrayList<>();

        CalendarDate curDate = new CalendarDate(new Date(start), timeZone);
        CalendarDate attendEndDate = new CalendarDate(new Date(end), timeZone);
        CalendarDate systemDate = new CalendarDate();

        // The year is included when either end of the range lies in a year other than that of the
        // no-argument CalendarDate. So both dates show a year even if only one of them crosses the
        // year boundary.
        boolean isWholeYearTime =
                curDate.getYear() != systemDate.getYear() || attendEndDate.getYear() != systemDate.getYear();

        String conflictTime = VcContextDeps.getAppContext().getString(R.string.View_Calendar_Detail_ConflictTime);
        String conflictTimeWithoutYear = VcContextDeps.getAppContext().getString(R.string.View_Calendar_Detail_ConflictTimeWithoutYear);

        if (isWholeYearTime) {
            wholeTimeList.add(generateStrByFormat(start, timeZone, conflictTime));
            wholeTimeList.add(generateStrByFormat(end, timeZone, conflictTime));
        } else {
            wholeTimeList.add(generateStrByFormat(start, timeZone, conflictTimeWithoutYear));
            wholeTimeList.add(generateStrByFormat(end, timeZone, conflictTimeWithoutYear));
        }
        return wholeTimeList;
    }

    private static String getWeekDay(String[] week, CalendarDate curDate) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{week, curDate}, null, changeQuickRedirect, true, 28670);
        if (result.isSupported) {
            return (String)result.result;
        }

        // Three relative cases are checked against the no-argument CalendarDate. A dayDiff of 0, 1
        // or -1 maps to the Today, Tomorrow or Yesterday strings.
        CalendarDate nowDate = new CalendarDate();
        String weekDay;
        if (curDate.dayDiff(nowDate) == 0) {
            weekDay = VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Today);
        } else if (curDate.dayDiff(nowDate) == 1) {
            weekDay = VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Tomorrow);
        } else if (curDate.dayDiff(nowDate) == -1) {
            weekDay = VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Yesterday);
        } else {
            // Any other distance falls back to the weekday abbreviation. Because of the
            // subtraction, getWeekDay must be 1-based and the weeks array must hold an entry for
            // each value it returns.
            weekDay = week[curDate.getWeekDay() - 1];
        }
        return weekDay;
    }

    private static String getTimeZoneStr(TimeZone timeZone, long startTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{timeZone, new Long(startTime)}, null, changeQuickRedirect, true, 28671);
        if (result.isSupported) {
            return (String)result.result;
        }

        // The name is shortened only when the digit after the sign is 0. For example, GMT+08:00 is
        // cut at the colon to GMT+08, then the zero is dropped to give GMT+8. GMT+10:00 is left
        // unchanged, and GMT+05:30 keeps its minutes and becomes GMT+5:30.
        SimpleDateFormat zoneNameFormat = new SimpleDateFormat("z", Locale.CHINA);
        zoneNameFormat.setTimeZone(timeZone);
        // The "z" pattern with Locale.CHINA gives the short zone name at the start instant. A name
        // with no sign and no colon is returned unchanged.
        String tz = zoneNameFormat.format(new Date(startTime));
        int plusIndex;
        // When both signs are present, '+' is preferred.
        if (tz.contains("+")) {
            plusIndex = tz.indexOf('+');
        } else if (tz.contains("-")) {
            plusIndex = tz.indexOf('-');
        } else {
            plusIndex = -1;
        }
        int colonIndex = tz.indexOf(':');
        // The name is cut at the colon only when the minutes after it are "00". That way offsets
        // with non-zero minutes keep them.
        if (colonIndex != -1 && colonIndex + 1 < tz.length()) {
            if ('0' == tz.charAt(plusIndex + 1) && tz.startsWith("00", colonIndex + 1)) {
                tz = tz.substring(0, colonIndex);
            }
        }
        StringBuilder shortName = new StringBuilder(tz);
        // The leading zero is removed after any cut, so the sign index is still valid in the
        // shortened string.
        if (-1 != plusIndex && plusIndex + 1 < tz.length() && '0' == shortName.charAt(plusIndex + 1)) {
            shortName.deleteCharAt(plusIndex + 1);
        }
        // 时区名称美化结束
        return shortName.toString();
    }
}
