/*
 * Holds one calendar row: a fixed seven-slot Day array that callers fill in place through getDays,
 * plus the row's index.
 */
package com.ss.android.lark.widget.timepicker.monthview.data;

import com.meituan.robust.ChangeQuickRedirect;

public class Week {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Day[] days = new Day[7];
    private int weekIndex;

    public Week(int index) {
        weekIndex = index;
    }

    public Day[] getDays() {
        return days;
    }
}
