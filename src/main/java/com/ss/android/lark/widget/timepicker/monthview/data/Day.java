/*
 * Holds the state of one month-grid cell for drawing and picking. Row and column are fixed at
 * construction, while the date and the four states can be changed later through the setters.
 */
package com.ss.android.lark.widget.timepicker.monthview.data;

import com.ss.android.lark.widget.timepicker.monthview.constants.MonthViewAttr;

/**
 * One cell of the month grid: its date, its place (row and column) and its states.
 */
public class Day {
    private MonthViewAttr.SelectState selectState;
    private MonthViewAttr.DateState dateState;
    private MonthViewAttr.MonthState monthState;
    /**
     * Starts as OPTIONAL because the constructor takes no value for it; set NOT_OPTIONAL to keep
     * the cell from being picked.
     */
    private MonthViewAttr.OptionalState optionalState = MonthViewAttr.OptionalState.OPTIONAL;
    private CalendarDate date;
    private final int row;
    private final int column;

    public Day(MonthViewAttr.SelectState selectState, MonthViewAttr.DateState dateState,
               MonthViewAttr.MonthState monthState, CalendarDate date, int row, int column) {
        this.selectState = selectState;
        this.dateState = dateState;
        this.monthState = monthState;
        this.date = date;
        this.row = row;
        this.column = column;
    }

    public MonthViewAttr.SelectState getSelectState() {
        return selectState;
    }

    public void setSelectState(MonthViewAttr.SelectState selectState) {
        this.selectState = selectState;
    }

    public MonthViewAttr.DateState getDateState() {
        return dateState;
    }

    public void setDateState(MonthViewAttr.DateState dateState) {
        this.dateState = dateState;
    }

    public MonthViewAttr.MonthState getMonthState() {
        return monthState;
    }

    public void setMonthState(MonthViewAttr.MonthState monthState) {
        this.monthState = monthState;
    }

    public MonthViewAttr.OptionalState getOptionalState() {
        return optionalState;
    }

    public void setOptionalState(MonthViewAttr.OptionalState optionalState) {
        this.optionalState = optionalState;
    }

    /**
     * Returns the cell's own CalendarDate, not a copy. Its add and move methods change it in
     * place, so calling them on this result moves the cell's date too.
     */
    public CalendarDate getDate() {
        return date;
    }

    public void setDate(CalendarDate date) {
        this.date = date;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
