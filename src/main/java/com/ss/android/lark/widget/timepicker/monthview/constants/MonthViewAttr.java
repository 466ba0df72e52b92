package com.ss.android.lark.widget.timepicker.monthview.constants;

/**
 * The states a day cell of the month view can be in.
 */
public class MonthViewAttr {

    /**
     * Which month the cell's date belongs to, relative to the month shown.
     */
    public enum MonthState {
        LAST_MONTH, CURRENT_MONTH, NEXT_MONTH
    }

    /**
     * The cell's date relative to today.
     */
    public enum DateState {
        PAST_DATE, CURRENT_DATE, FUTURE_DATE
    }

    public enum SelectState {
        SELECT, UN_SELECT
    }

    /**
     * Whether the cell may be picked.
     */
    public enum OptionalState {
        OPTIONAL, NOT_OPTIONAL
    }

    /**
     * Which end of a time range is being picked.
     */
    public enum SelectTimeType {
        START_TIME, END_TIME
    }
}
