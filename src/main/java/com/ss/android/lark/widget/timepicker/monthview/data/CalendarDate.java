package com.ss.android.lark.widget.timepicker.monthview.data;

import java.util.Calendar;
import java.util.Date;

/**
 * A date and time of day in the default time zone. Months run 1 to 12; out-of-range months and
 * days roll over into the next or previous year or month. The add and move methods change this
 * date and return it.
 */
public class CalendarDate {
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Now.
     */
    public CalendarDate() {
    }

    public CalendarDate(Date date) {
        calendar.setTime(date);
    }

    public CalendarDate(CalendarDate other) {
        calendar.setTimeInMillis(other.getTimeInMillis());
    }

    public CalendarDate(int year, int month, int monthDay, int hour, int minute, int second) {
        calendar.clear();
        calendar.set(year, month - 1, monthDay, hour, minute, second);
    }

    public long getTimeInMillis() {
        return calendar.getTimeInMillis();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public void setYear(int year) {
        calendar.set(Calendar.YEAR, year);
    }

    /**
     * 1 for January to 12 for December.
     */
    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public void setMonth(int month) {
        calendar.set(Calendar.MONTH, month - 1);
    }

    public int getMonthDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setMonthDay(int monthDay) {
        calendar.set(Calendar.DAY_OF_MONTH, monthDay);
    }

    /**
     * Column of the date in a week that starts on Sunday: 0 for Sunday to 6 for Saturday.
     */
    public int getWeeklyDayIndex() {
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    public CalendarDate addDay(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return this;
    }

    public CalendarDate addMonth(int months) {
        calendar.add(Calendar.MONTH, months);
        return this;
    }

    public CalendarDate moveToDayStart() {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return this;
    }

    public CalendarDate moveToDayEnd() {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return this;
    }

    /**
     * A new date in the same month and at the same time, on the given day; this date is kept.
     */
    public CalendarDate modifyDay(int monthDay) {
        CalendarDate date = new CalendarDate(this);
        date.setMonthDay(monthDay);
        return date;
    }

    /**
     * Days since 1 January 4713 BC (the Julian day number), counted in the local calendar.
     */
    public int getJulianDay() {
        int y = getYear();
        int m = getMonth();
        int d = getMonthDay();
        int a = (14 - m) / 12;
        int yy = y + 4800 - a;
        int mm = m + 12 * a - 3;
        return d + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045;
    }

    public boolean sameDay(CalendarDate other) {
        return other != null && getJulianDay() == other.getJulianDay();
    }

    public boolean beforeDay(CalendarDate other) {
        return other != null && getJulianDay() < other.getJulianDay();
    }

    @Override
    public String toString() {
        return getYear() + "-" + getMonth() + "-" + getMonthDay();
    }
}
