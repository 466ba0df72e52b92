/*
 * Base View for a calendar grid that holds the day renderer, the cell size and the dates the grid
 * is drawn against. Its update methods set a Day's fields by comparing the given date with stored
 * dates: select state against selectDate, and past, current or future state against currentDate.
 * So setSelectDate and setCurrentDate must be called before those methods. Cell width and height
 * are read from the renderer once, in the constructor.
 */
package com.ss.android.lark.widget.timepicker.monthview.views;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.widget.timepicker.monthview.IDayRender;
import com.ss.android.lark.widget.timepicker.monthview.constants.MonthViewAttr;
import com.ss.android.lark.widget.timepicker.monthview.data.CalendarDate;
import com.ss.android.lark.widget.timepicker.monthview.data.Day;
import com.ss.android.util.UIUtils;

/**
 * 月视图基类
 */
public class BaseCalendarView extends View {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    protected IDayRender dayRender;
    protected float scrollOffsetX = 0.0f;
    protected float scrollOffsetY = 0.0f;
    protected int cellViewHeight;
    protected int cellViewWidth;
    protected CalendarDate seedDate;
    /**
     * Set from UIUtils.getTouchSlop for the context, not from any screen measurement.
     */
    protected float screenWidth;
    /**
     * Start and end bounds are only stored and returned through their accessors in this class.
     */
    protected CalendarDate startDate;
    protected CalendarDate endDate;
    protected CalendarDate selectDate;
    protected CalendarDate currentDate;

    public BaseCalendarView(Context context, IDayRender iDayRender) {
        super(context);
        this.dayRender = iDayRender;
        this.screenWidth = UIUtils.getTouchSlop(context);
        this.cellViewHeight = iDayRender.getCellViewHeight();
        this.cellViewWidth = iDayRender.getCellViewWidth();
    }

    public void setSeedDate(CalendarDate calendarDate) {
        this.seedDate = calendarDate;
    }

    public void setSelectDate(CalendarDate calendarDate) {
        this.selectDate = calendarDate;
    }

    public void setCurrentDate(CalendarDate calendarDate) {
        this.currentDate = calendarDate;
    }

    /**
     * Only attaches the date to the Day; its state fields are set separately by the update methods
     * below.
     */
    public void renderDate(Day day, CalendarDate calendarDate) {
        if (PatchProxy.proxy(new Object[]{day, calendarDate}, this, changeQuickRedirect, false, 19234).isSupported) {
            return;
        }
        day.setDate(calendarDate);
    }

    /**
     * Exactly one of SELECT or UN_SELECT is set, chosen by whether the date falls on the same day
     * as selectDate.
     */
    public void updateSelectState(Day day, CalendarDate calendarDate) {
        if (PatchProxy.proxy(new Object[]{day, calendarDate}, this, changeQuickRedirect, false, 19235).isSupported) {
            return;
        } else if (calendarDate.sameDay(this.selectDate)) {
            day.setSelectState(MonthViewAttr.SelectState.SELECT);
        } else {
            day.setSelectState(MonthViewAttr.SelectState.UN_SELECT);
        }
    }

    /**
     * The same-day test runs first, so today gets CURRENT_DATE; earlier days get PAST_DATE, and
     * every remaining day gets FUTURE_DATE.
     */
    public void updateDateState(Day day, CalendarDate calendarDate) {
        if (PatchProxy.proxy(new Object[]{day, calendarDate}, this, changeQuickRedirect, false, 19236).isSupported) {
            return;
        } else if (calendarDate.sameDay(this.currentDate)) {
            day.setDateState(MonthViewAttr.DateState.CURRENT_DATE);
        } else if (calendarDate.beforeDay(this.currentDate)) {
            day.setDateState(MonthViewAttr.DateState.PAST_DATE);
        } else {
            day.setDateState(MonthViewAttr.DateState.FUTURE_DATE);
        }
    }

    /**
     * Unlike the other update methods, stores the caller's month state as given, with no date
     * comparison.
     */
    public void updateMonthState(Day day, MonthViewAttr.MonthState monthState) {
        if (PatchProxy.proxy(new Object[]{day, monthState}, this, changeQuickRedirect, false, 19237).isSupported) {
            return;
        }
        day.setMonthState(monthState);
    }

    public CalendarDate getStartDate() {
        return this.startDate;
    }

    public void setStartDate(CalendarDate calendarDate) {
        this.startDate = calendarDate;
    }

    public CalendarDate getEndDate() {
        return this.endDate;
    }

    public void setEndDate(CalendarDate calendarDate) {
        this.endDate = calendarDate;
    }
}
