/*
 * Callbacks for a month state change, passed as an int, and for a date state change with its
 * CalendarDate.
 */
package com.ss.android.lark.widget.timepicker.monthview.listener;

import com.ss.android.lark.widget.timepicker.monthview.data.CalendarDate;

public interface IMonthViewStateChangeListener {
    void onMonthStateChanged(int i);

    void onDateStateChanged(CalendarDate calendarDate);
}
