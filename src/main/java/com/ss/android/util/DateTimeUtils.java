/*
 * Formats dates, timestamps and durations as strings and answers small calendar questions.
 * Patterns go to SimpleDateFormat in formatDate and formatCurrentDate, while formatTimestamp reads
 * a pattern from a string resource and passes it to Dates.format. formatDuration and
 * formatMinutesSeconds build their text by integer arithmetic on milliseconds. getDaysInMonth uses
 * a fixed table with the Gregorian leap-year test. Each method first asks PatchProxy whether a
 * redirect is installed; if the call is reported as supported, it returns that result instead of
 * running its body.
 */
package com.ss.android.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.ee.ss.com.common.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class DateTimeUtils {
    /**
     * While this stays null, every method below skips PatchProxy and runs its own body directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    final static String[] monthNames =
            {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
                    "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /***
     * 英文短日期格式
     */
    public static String getShortDateFormat(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25037);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // The returned text is a pattern, not a date: formatTimestamp passes it to Dates.format,
        // which only understands the letters Dates.FormateParser handles.
        return UIUtils.getString(context, R.string.Lark_Legacy_CommonEnShortDateFormat);
    }

    static public String formatDate(Date date, String format) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date, format}, null, changeQuickRedirect, true, 25046);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        String strDateTime = "";
        // A new SimpleDateFormat per call means no formatter instance is shared between calls. The
        // pattern is parsed here, outside the try, so a pattern the constructor rejects still
        // throws to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            // Any exception raised while formatting is swallowed, and the method returns the empty
            // string.
            strDateTime = simpleDateFormat.format(date);
        } catch (Exception e) {
        }
        return strDateTime;
    }

    public static String formatCurrentDate(String format) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{format}, null, changeQuickRedirect, true, 25047);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Uses the current system time under formatDate's rules, so a formatting failure here also
        // yields "".
        return formatDate(new Date(), format);
    }

    /**
     * 根据短时间格式化时间
     */
    public static String formatTimestamp(Context context, final long timestamp) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, timestamp}, null, changeQuickRedirect, true, 25090);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Goes through the cached rule-based formatter in Dates rather than SimpleDateFormat, in
        // the default time zone of the pooled Calendars.
        return Dates.format(getShortDateFormat(context), timestamp);
    }

    /**
     * 将ms转换成"a′b″"的格式显示
     */
    public static String formatMinutesSeconds(final long ms) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ms}, null, changeQuickRedirect, true, 25091);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Adding 500 before dividing rounds to the nearest whole second: 61500 ms becomes 62 s
        // (1′02″), and 4400 ms becomes 4 s (4″).
        long seconds = (ms + 500L) / 1000L;
        long minutes = seconds / 60L;
        seconds = seconds % 60;

        String result = "";
        // From one minute up, seconds are zero-padded to two digits; below a minute they are shown
        // bare. So 59600 ms rounds to 60 s and prints 1′00″, not 60″.
        if (minutes != 0) {
            result += minutes + "′";
            result += String.format("%02d", seconds) + "″";
        } else {
            result += seconds + "″";
        }
        return result;
    }

    public static String getCurrentTimeSecondsString() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 25111);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Integer division truncates to whole epoch seconds.
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static long getCurrentTimeSeconds() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 25112);
            if (proxyResult.isSupported) {
                return (long) proxyResult.result;
            }
        }
        return System.currentTimeMillis() / 1000L;
    }

    public static String formatDuration(int msDuration) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msDuration}, null, changeQuickRedirect, true, 25115);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // A negative duration gives the empty string rather than a signed value.
        if (msDuration < 0) {
            return "";
        }

        // Sub-second remainders are truncated, not rounded.
        int totalSeconds = msDuration / 1000;

        // 0~59
        int seconds = totalSeconds % 60;
        // 0~59
        int minutes = totalSeconds / 60 % 60;
        // Hours are not wrapped at 24, so long durations keep growing in this field.
        int hours = totalSeconds / 60 / 60;

        StringBuilder result = new StringBuilder();
        // The hours part appears only when non-zero. For example, 3725000 ms is 3725 s, split as 1
        // h, 2 min, 5 s, and prints 01:02:05, while 125000 ms prints 02:05.
        if (hours > 0) {
            result.append(padTwoDigits(hours));
            result.append(":");
        }
        result.append(padTwoDigits(minutes));
        result.append(":");
        result.append(padTwoDigits(seconds));

        return result.toString();
    }

    private static String padTwoDigits(int time) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 25116);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
        }
        // Only single digits are padded; values of 10 and above, including three-digit hours, pass
        // through unchanged.
        if (time < 10) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }

    public static boolean isSameDay(long firstTime, long secondTime, TimeZone timeZone) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{firstTime, secondTime, timeZone}, null, changeQuickRedirect, true, 25124);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
        }
        // Both instants are read in the same supplied zone, so the answer depends on that zone;
        // the same year plus the same day-of-year means the same calendar day.
        Calendar first = Calendar.getInstance(timeZone);
        first.setTimeInMillis(firstTime);
        Calendar second = Calendar.getInstance(timeZone);
        second.setTimeInMillis(secondTime);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 获取指定年份中指定月份的总天数
     */
    public static int getDaysInMonth(int year, int month) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{year, month}, null, changeQuickRedirect, true, 25125);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        // Out-of-range months step exactly one year and land on an edge month. Any month above 12
        // is read as January of the next year, and any month below 1 as December of the previous
        // year. So month 14 of 2023 gives January 2024, with 31 days.
        if (month > 12) {
            month = 1;
            year++;
        } else if (month < 1) {
            month = 12;
            year--;
        }
        int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        //是闰年
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            daysInMonth[1] = 29;
        }
        try {
            // month is 1-based, so the table is indexed with month - 1.
            return daysInMonth[month - 1];
        } catch (Exception e) {
            e.getStackTrace();
        }
        return 0;
    }
}
