package com.ss.android.vc.meeting.module.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling content of the calendar info dialog. It tells the dialog whether its content is
 * at the top or the bottom, so a drag past either end moves the dialog instead.
 */
public class CalendarScrollView extends ScrollView {

    public CalendarScrollView(Context context) {
        super(context);
    }

    public CalendarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isReachTop() {
        return !canScrollVertically(-1);
    }

    public boolean isReachBottom() {
        return !canScrollVertically(1);
    }
}
