package com.ss.android.vc.meeting.module.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A moment seen as a calendar day in a time zone (the device's by default): its year, its day of
 * the week, and how many days it lies from another one.
 */
public class CalendarDate {
    private final Calendar mCalendar;

    public CalendarDate() {
        this(new Date(), TimeZone.getDefault());
    }

    public CalendarDate(Date date, TimeZone timeZone) {
        mCalendar = Calendar.getInstance(timeZone == null ? TimeZone.getDefault() : timeZone);
        mCalendar.setTime(date);
    }

    public Date getDate() {
        return mCalendar.getTime();
    }

    public int getYear() {
        return mCalendar.get(Calendar.YEAR);
    }

    /**
     * 0 to 23.
     */
    public int getHour() {
        return mCalendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 1 for Sunday to 7 for Saturday.
     */
    public int getWeekDay() {
        return mCalendar.get(Calendar.DAY_OF_WEEK);
    }

    public boolean sameDay(CalendarDate other) {
        return dayDiff(other) == 0;
    }

    /**
     * Days from other to this one, each counted in its own time zone: 1 when this is the day after.
     */
    public int dayDiff(CalendarDate other) {
        return (int) (epochDay() - other.epochDay());
    }

    private long epochDay() {
        long local = mCalendar.getTimeInMillis() + mCalendar.getTimeZone().getOffset(mCalendar.getTimeInMillis());
        return Math.floorDiv(local, 24L * 60 * 60 * 1000);
    }
}
