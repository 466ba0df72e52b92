/*
 * Builds user-facing date, time and duration strings for calendar and meeting views. The date
 * methods wrap a millisecond timestamp in a CalendarDate for the given time zone and compare it
 * with a freshly built CalendarDate. That comparison chooses between a full date with year, a date
 * without year, or a localized relative word, and a clock time follows in 24-hour form or in one
 * of two 12-hour resource formats. getDateTimePeriodDesc combines a start description from
 * getDateDescInternal with its own end part, and both use isSameHalfDay and isLocalEn to pick
 * formats and separators. Every method first defers to PatchProxy when it reports isSupported.
 */
package com.ss.android.vc.common.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.dependency.ILanguageDependency;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.meeting.module.calendar.CalendarDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 日历工具类
 *
 */

public final class VCDateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fetched once at class initialization and reused by isLocalEn on every call.
     */
    private static ILanguageDependency mLanguageSettingService = VideoChatModuleDependency.getLanguageDependency();

    /**
     * 获得当前时区
     */
    public static String getZoneGMT() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25840);
        if (result.isSupported) {
            return (String) result.result;
        }
        Calendar cal = Calendar.getInstance();
        // The current DST offset is included. Whole hours give "GMT+8"; +5:30 gives "GMT+5:30" and
        // -3:30 gives "GMT-3:30".
        int offsetMinutes = cal.getTimeZone().getOffset(System.currentTimeMillis()) / 60000;
        // Whole hours of the offset's magnitude; the branch below restores the sign.
        int offset = Math.abs(offsetMinutes) / 60;
        // The remainder of a negative offset is negative, so its absolute value is taken to avoid
        // a ":-30" suffix.
        String minutes = offsetMinutes % 60 == 0 ? "" : String.format(Locale.US, ":%02d", Math.abs(offsetMinutes % 60));
        if (offsetMinutes >= 0) {
            return "GMT+" + offset + minutes;
        } else {
            return "GMT-" + offset + minutes;
        }
    }

    public static String transferTime(long second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{second}, null, changeQuickRedirect, true, 25841);
        if (result.isSupported) {
            return (String) result.result;
        }
        long hour = 0;
        long min = 0;
        long sec = 0;
        // Splits seconds into clock fields without wrapping at 24 hours: 3725 gives 1 h 2 min 5 s
        // and returns "01:02:05", 90000 returns "25:00:00", and 125 has no hour and returns
        // "02:05".
        hour = second / 3600;
        min = second % 3600 / 60;
        sec = second % 60;
        if (hour == 0) {
            // A fixed locale keeps the zero-padded digits independent of the device locale.
            return String.format(Locale.CHINA, "%02d:%02d", min, sec);
        } else {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
        }
    }
    /**
     * 时间段形式输出
     */
    public static String getDateTimePeriodDesc(long startTime, long endTime, boolean use24Hour, TimeZone timeZone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{startTime, endTime, new Byte(use24Hour ? (byte) 1 : (byte) 0), timeZone}, null, changeQuickRedirect, true, 25842);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Both ends are read in the supplied time zone, while the relative words are measured
        // against currentCalendarDate.
        CalendarDate startCalendarDate = new CalendarDate(new Date(startTime), timeZone);
        CalendarDate calendarEndDate = new CalendarDate(new Date(endTime), timeZone);
        // Set when a date prefix is written before the end time, so that a separator goes in
        // before the time.
        boolean isNeedLocalConflict = false;
        CalendarDate currentCalendarDate = new CalendarDate();
        StringBuilder sb = new StringBuilder();
        // The start part uses the default 12-hour format unless both ends fall in the same
        // half-day and the language is English; in that case it uses the second 12-hour format. In
        // 24-hour mode getDateDescInternal ignores this flag.
        sb.append(getDateDescInternal(startTime, use24Hour, timeZone, use24Hour ? false : !isSameHalfDay(startCalendarDate, calendarEndDate) || !isLocalEn()));
        sb.append(" - ");
        // Unlike getDateDescInternal, this compares the year with the start, not with
        // currentCalendarDate, so an end in the start's year never shows its year here. When both
        // ends share a day, no date is written and only the end time follows.
        if (calendarEndDate.getYear() != startCalendarDate.getYear()) {
            // The pattern comes from a string resource, so the date layout follows the app's
            // translations.
            SimpleDateFormat mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_Calendar_Detail_ConflictTime));
            sb.append(mDateFormat.format(calendarEndDate.getDate()));
            sb.append(", ");
            isNeedLocalConflict = true;
        } else if (!calendarEndDate.sameDay(startCalendarDate)) {
            // For an end on a different day than the start, a dayDiff of 1 gives the Tomorrow
            // word, -1 gives Yesterday and 0 gives Today. Any day farther away falls back to the
            // date without year.
            if (Math.abs(calendarEndDate.dayDiff(currentCalendarDate)) <= 1) {
                if (calendarEndDate.dayDiff(currentCalendarDate) == 1) {
                    sb.append(VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Tomorrow));
                } else if (calendarEndDate.dayDiff(currentCalendarDate) == -1) {
                    sb.append(VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Yesterday));

                } else {
                    sb.append(VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Today));
                }
            } else {
                SimpleDateFormat mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_Calendar_Detail_ConflictTimeWithoutYear));
                sb.append(mDateFormat.format(calendarEndDate.getDate()));
            }
            isNeedLocalConflict = true;
        }
        if (isNeedLocalConflict) {
            if (isLocalEn()) {
                sb.append(", ");
            } else {
                sb.append(" ");
            }
        }
        // The end time is formatted like the start, except in 12-hour mode. There the second
        // format is chosen when both ends share a half-day and the language is not English, the
        // opposite language test from the start part.
        if (use24Hour) {
            SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm");
            sb.append(mDateFormat.format(calendarEndDate.getDate()));
        } else {
            SimpleDateFormat mDateFormat;
            if (isSameHalfDay(startCalendarDate, calendarEndDate) && !isLocalEn()) {
                mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_G_TimeFormat12HourClock2));
            } else {
                mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_G_TimeFormat12HourClock));
            }
            sb.append(mDateFormat.format(calendarEndDate.getDate()));
        }
        return sb.toString();
    }

    /**
     * 获取时间的描述
     */
    public static String getDateTimeDesc(long time, boolean use24Hour, TimeZone timeZone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time, new Byte(use24Hour ? (byte) 1 : (byte) 0), timeZone}, null, changeQuickRedirect, true, 25843);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getDateDescInternal(time, use24Hour, timeZone, true);

    }

    /**
     * 获取日期时间描述
     */
    private static String getDateDescInternal(long time, boolean use24Hour, TimeZone timeZone, boolean useDefaultFormat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time, new Byte(use24Hour ? (byte) 1 : (byte) 0), timeZone, new Byte(useDefaultFormat ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 25844);
        if (result.isSupported) {
            return (String) result.result;
        }
        CalendarDate dateInfo = new CalendarDate(new Date(time), timeZone);
        boolean first = false;
        CalendarDate currentCalendarDate = new CalendarDate();
        StringBuilder sb = new StringBuilder();
        // A date in a different year than currentCalendarDate gets the full date with year, a date
        // within one day gets the Tomorrow or Yesterday word, and any other day gets the date
        // without year. For a dayDiff of 0 nothing is written and first stays false, so a time on
        // the reference day comes back as the bare clock time.
        if (dateInfo.getYear() != currentCalendarDate.getYear()) {
            SimpleDateFormat mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_Calendar_Detail_ConflictTime));
            sb.append(mDateFormat.format(dateInfo.getDate()));
            first = true;
        } else if (Math.abs(dateInfo.dayDiff(currentCalendarDate)) <= 1) {
            if (dateInfo.dayDiff(currentCalendarDate) == 1) {
                first = true;
                sb.append(VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Tomorrow));
            } else if (dateInfo.dayDiff(currentCalendarDate) == -1) {
                sb.append(VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Yesterday));
                first = true;
            }
        }
        else {
            SimpleDateFormat mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_Calendar_Detail_ConflictTimeWithoutYear));
            sb.append(mDateFormat.format(dateInfo.getDate()));
            first = true;
        }

        // English separates the date part from the time with ", ", and other languages use a
        // single space.
        if (first) {
            if (isLocalEn()) {
                sb.append(", ");
            } else {
                sb.append(" ");
            }
        }

        if (use24Hour) {
            SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm");
            sb.append(mDateFormat.format(dateInfo.getDate()));
        } else {
            SimpleDateFormat mDateFormat;
            // useDefaultFormat only matters in 12-hour mode. getDateTimeDesc always passes true,
            // so only getDateTimePeriodDesc reaches the second 12-hour format.
            if (useDefaultFormat) {
                mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_G_TimeFormat12HourClock));
            } else {
                mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_G_TimeFormat12HourClock2));
            }
            sb.append(mDateFormat.format(dateInfo.getDate()));
        }
        return sb.toString();
    }

    public static String getDurationDesc(int duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{duration}, null, changeQuickRedirect, true, 25845);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Negative durations are clamped to zero, and the millisecond input is truncated to whole
        // seconds: 3725999 ms becomes 3725 s.
        duration = duration >= 0 ? duration : 0;
        int durationTime = (int) (duration / 1000);

        if (durationTime < 0) {
            return "";
        }
        Map<String, String> dataMap = new ArrayMap<>();
        // Picks the template by size and fills it with unpadded numbers: 3725 s fills hour 1, min
        // 2, sec 5; 65 s fills min 1, sec 5. Anything under 60 s fills only the seconds, so 0 ms
        // yields seconds "0".
        if (durationTime >= 3600) {
            int durationTimeHour = durationTime / 3600;
            durationTime = durationTime % 3600;
            int durationTimeMin = durationTime / 60;
            int durationTimeSec = durationTime % 60;
            dataMap.put("durationTimeHour", durationTimeHour + "");
            dataMap.put("durationTimeMin", durationTimeMin + "");
            dataMap.put("durationTimeSec", durationTimeSec + "");
            return UIHelper.mustacheFormat(R.string.View_G_DurationHourMinSecBraces, dataMap);
        } else if (durationTime >= 60) {
            int durationTimeMin = durationTime / 60;
            int durationTimeSec = durationTime % 60;
            dataMap.put("durationTimeMin", durationTimeMin + "");
            dataMap.put("durationTimeSec", durationTimeSec + "");
            return UIHelper.mustacheFormat(R.string.View_G_DurationMinSecBraces, dataMap);
        } else {
            dataMap.put("durationTimeSec", durationTime % 60 + "");
            return UIHelper.mustacheFormat(R.string.View_G_DurationSecBraces, dataMap);
        }
    }

    /**
     * 获取日期描述
     */
    public static String getDateDesc(long time, TimeZone timeZone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time, timeZone}, null, changeQuickRedirect, true, 25846);
        if (result.isSupported) {
            return (String) result.result;
        }
        CalendarDate dateInfo = new CalendarDate(new Date(time), timeZone);
        CalendarDate currentCalendarDate = new CalendarDate();
        // Same branching as getDateDescInternal but with no time, except that a dayDiff of 0
        // returns the Today word instead of nothing.
        if (dateInfo.getYear() != currentCalendarDate.getYear()) {
            SimpleDateFormat mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_Calendar_Detail_ConflictTime));
            return mDateFormat.format(dateInfo.getDate());
        } else if (Math.abs(dateInfo.dayDiff(currentCalendarDate)) <= 1) {
            if (dateInfo.dayDiff(currentCalendarDate) == 1) {
                return VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Tomorrow);

            } else if (dateInfo.dayDiff(currentCalendarDate) == -1) {
                return VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Yesterday);
            } else {
                return VcContextDeps.getAppContext().getString(R.string.View_Calendar_TimeFormat_Today);
            }
        }
        else {
            SimpleDateFormat mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_Calendar_Detail_ConflictTimeWithoutYear));
            return mDateFormat.format(dateInfo.getDate());
        }
    }

    /**
     * 获取时间描述
     */
    public static String getTimeDesc(long time, boolean use24Hour, TimeZone timeZone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time, new Byte(use24Hour ? (byte) 1 : (byte) 0), timeZone}, null, changeQuickRedirect, true, 25847);
        if (result.isSupported) {
            return (String) result.result;
        }
        CalendarDate dateInfo = new CalendarDate(new Date(time), timeZone);
        // Only the clock time is returned, and the 12-hour path always uses the default format,
        // never the second one.
        if (use24Hour) {
            SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm");
            return mDateFormat.format(dateInfo.getDate());
        } else {
            SimpleDateFormat mDateFormat = new SimpleDateFormat(VcContextDeps.getAppContext().getString(R.string.View_G_TimeFormat12HourClock));
            return mDateFormat.format(dateInfo.getDate());
        }
    }


    private static boolean isSameHalfDay(CalendarDate from, CalendarDate to) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{from, to}, null, changeQuickRedirect, true, 25848);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both times must be on the same day and on the same side of hour 12: hours 9 and 11 give
        // 0 and 0 and match, while 11 and 13 give 0 and 1 and do not.
        return from.sameDay(to) && from.getHour() / 12 == to.getHour() / 12;
    }

    private static boolean isLocalEn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25849);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.equals tolerates null, so a missing language yields false rather than
        // throwing.
        return TextUtils.equals(mLanguageSettingService.getLanguageSetting().getLanguage(), Locale.ENGLISH.getLanguage());
    }

}
