/*
 * Callbacks for a paged list view: reaching its start or its end, and selecting a page by its
 * date.
 */
package com.ss.android.lark.widget.timepicker.monthview.listener;

import com.ss.android.lark.widget.timepicker.monthview.data.CalendarDate;

public interface IOnListViewPageListener {
    void onPageEnd();

    void onPageSelected(CalendarDate calendarDate);

    void onPageStart();
}
