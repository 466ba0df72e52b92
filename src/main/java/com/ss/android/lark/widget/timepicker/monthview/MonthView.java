/*
 * Draws one month as a grid of up to six seven-day rows and turns taps into date selections.
 * refreshDates works out how many rows the month needs and fills each cell with a Day for the
 * previous, current or next month. It reuses Day objects already held in weeks and resets their
 * optional, select, date and month states. onDraw then passes every Day in the first rowCount rows
 * to dayRender. setSelectRange or refresh must run before drawing or touch handling can do
 * anything, since both read weeks and rowCount.
 */
package com.ss.android.lark.widget.timepicker.monthview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.timepicker.monthview.constants.MonthViewAttr;
import com.ss.android.lark.widget.timepicker.monthview.data.CalendarDate;
import com.ss.android.lark.widget.timepicker.monthview.data.Day;
import com.ss.android.lark.widget.timepicker.monthview.data.Week;
import com.ss.android.lark.widget.timepicker.monthview.listener.OnMonthDayViewSelectListener;
import com.ss.android.lark.widget.timepicker.monthview.utils.CalendarDateUtils;
import com.ss.android.lark.widget.timepicker.monthview.views.BaseCalendarView;
import com.ss.android.util.DateTimeUtils;

import java.util.Date;

@SuppressLint("ViewConstructor")
public class MonthView extends BaseCalendarView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MonthView";
    /**
     * Number of rows the current month occupies, kept as the double returned by Math.ceil; loops
     * compare against it directly and getRowNum truncates it.
     */
    private double rowCount;
    /**
     * Grid storage sized for six rows; rows and Day cells are created lazily and kept across
     * refreshes, so rows past rowCount may still hold old cells, which every loop skips.
     */
    private Week[] weeks = new Week[6];
    /**
     * Row index of the cell matching selectDate, written by updateSelectedPosition during a
     * refresh.
     */
    private int selectedPosition = 0;
    /**
     * Lower bound for END_TIME selection; it stays at Date(0) until setSelectRange supplies one.
     */
    @NonNull private CalendarDate rangeStart = new CalendarDate(new Date(0));
    @NonNull private CalendarDate selectedStart = new CalendarDate();
    @NonNull private MonthViewAttr.SelectTimeType selectTimeType = MonthViewAttr.SelectTimeType.START_TIME;
    @NonNull private CalendarDate rangeEnd = new CalendarDate();

    private OnMonthDayViewSelectListener onSelectListener;

    public MonthView(Context context, IDayRender dayRender) {
        super(context, dayRender);
    }

    public void setOnMonthDayViewSelectListener(OnMonthDayViewSelectListener mOnSelectListener) {
        this.onSelectListener = mOnSelectListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Each method starts with this PatchProxy check; when it reports support, the method
        // returns early, with the proxy's result where one is returned, instead of running its own
        // body.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19105).isSupported) {
            return;
        }
        super.onDraw(canvas);
        drawDays(canvas);
    }

    private void drawDays(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19106).isSupported) {
            return;
        }
        // Only the first rowCount rows are drawn, and any row or cell not yet created is skipped.
        for (int i = 0; i < rowCount; i++) {
            if (weeks[i] != null) {
                for (int j = 0; j < 7; j++) {
                    if (weeks[i].getDays()[j] != null) {
                        dayRender.drawDay(canvas, weeks[i].getDays()[j]);
                    }
                }
            }
        }
    }

    private void refreshDates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19107).isSupported) {
            return;
        }
        int cellCount = 0;
        // seedDate supplies the month shown; the previous month's length is needed to number the
        // leading cells.
        int daysInLastMonth = DateTimeUtils.getDaysInMonth(seedDate.getYear(), seedDate.getMonth() - 1);
        int daysInMonth = DateTimeUtils.getDaysInMonth(seedDate.getYear(), seedDate.getMonth());
        int firstDayIndex = CalendarDateUtils.getFirstDayOfWeekIndex(seedDate.getYear(), seedDate.getMonth());
        // Example: firstDayIndex 3 and 31 days give ceil(34 / 7) = 5 rows.
        rowCount = Math.ceil((float) (firstDayIndex + daysInMonth) / (float) 7);

        for (int i = 0; i < rowCount; i++) {
            // cellCount carries the running day of the month from one row to the next, so each row
            // continues where the previous one stopped.
            cellCount = fillRow(daysInLastMonth, daysInMonth, firstDayIndex, cellCount, i);
        }
    }

    /**
     * Fills the seven cells of one row. Each cell goes to the current-, previous- or next-month
     * filler depending on where its grid index falls relative to the month's span. Returns the
     * updated count of current-month days placed so far.
     */
    private int fillRow(int daysInLastMonth, int daysInMonth, int firstDayIndex, int cellCount, int rowIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{daysInLastMonth, daysInMonth, firstDayIndex, cellCount, rowIndex}, this, changeQuickRedirect, false, 19108);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        for (int column = 0; column < 7; column++) {
            // cellIndex is the cell's position across the whole grid. Row 1, column 2 is cell 9.
            int cellIndex = column + (rowIndex * 7);
            if (cellIndex >= firstDayIndex && (cellIndex < firstDayIndex + daysInMonth)) {
                // Incrementing before the call makes cellCount the 1-based day of the month, so
                // the cell at firstDayIndex gets day 1.
                cellCount++;
                fillCurrentMonthDay(cellCount, rowIndex, column);
            } else if (cellIndex < firstDayIndex) {
                fillLastMonthDay(daysInLastMonth, firstDayIndex, rowIndex, column, cellIndex);
            } else if (cellIndex >= firstDayIndex + daysInMonth) {
                fillNextMonthDay(daysInMonth, firstDayIndex, rowIndex, column, cellIndex);
            }
        }
        return cellCount;
    }

    //填充下一个月的日期
    private void fillNextMonthDay(int daysInMonth, int firstDayIndex, int rowIndex, int column, int cellIndex) {
        if (PatchProxy.proxy(new Object[]{daysInMonth, firstDayIndex, rowIndex, column, cellIndex}, this, changeQuickRedirect, false, 19109).isSupported) {
            return;
        }
        CalendarDate calendarDate;
        // The first cell after the month gets day cellIndex - firstDayIndex - daysInMonth + 1 = 1.
        calendarDate = new CalendarDate(seedDate.getYear(), seedDate.getMonth() + 1, cellIndex - firstDayIndex - daysInMonth + 1, 0, 0, 0);
        // The row and the cell are created only once; later refreshes reuse the same Day and
        // overwrite its state below.
        if (weeks[rowIndex] == null) {
            weeks[rowIndex] = new Week(rowIndex);
        }
        if (weeks[rowIndex].getDays()[column] == null) {
            weeks[rowIndex].getDays()[column] = new Day(MonthViewAttr.SelectState.UN_SELECT, MonthViewAttr.DateState.FUTURE_DATE, MonthViewAttr.MonthState.NEXT_MONTH, calendarDate, rowIndex, column);
        }
        updateOptionalState(weeks[rowIndex].getDays()[column], calendarDate);
        renderDate(weeks[rowIndex].getDays()[column], calendarDate);
        updateSelectState(weeks[rowIndex].getDays()[column], calendarDate);
        updateDateState(weeks[rowIndex].getDays()[column], calendarDate);
        // The month state is set explicitly because a reused Day keeps whatever state it was built
        // with or last given.
        updateMonthState(weeks[rowIndex].getDays()[column], MonthViewAttr.MonthState.NEXT_MONTH);
    }

    //填充上个月的日期
    private void fillLastMonthDay(int daysInLastMonth, int firstDayIndex, int rowIndex, int column, int cellIndex) {
        if (PatchProxy.proxy(new Object[]{daysInLastMonth, firstDayIndex, rowIndex, column, cellIndex}, this, changeQuickRedirect, false, 19110).isSupported) {
            return;
        }
        CalendarDate calendarDate;
        // Counts back from the previous month's last day: with firstDayIndex 3 and a 30-day
        // previous month, cells 0, 1 and 2 get days 28, 29 and 30.
        calendarDate = new CalendarDate(seedDate.getYear(), seedDate.getMonth() - 1, daysInLastMonth - (firstDayIndex - cellIndex - 1), 0, 0, 0);
        if (weeks[rowIndex] == null) {
            weeks[rowIndex] = new Week(rowIndex);
        }
        if (weeks[rowIndex].getDays()[column] == null) {
            weeks[rowIndex].getDays()[column] = new Day(MonthViewAttr.SelectState.UN_SELECT, MonthViewAttr.DateState.PAST_DATE, MonthViewAttr.MonthState.LAST_MONTH, calendarDate, rowIndex, column);
        }
        updateOptionalState(weeks[rowIndex].getDays()[column], calendarDate);
        renderDate(weeks[rowIndex].getDays()[column], calendarDate);
        updateSelectState(weeks[rowIndex].getDays()[column], calendarDate);
        updateDateState(weeks[rowIndex].getDays()[column], calendarDate);
        updateMonthState(weeks[rowIndex].getDays()[column], MonthViewAttr.MonthState.LAST_MONTH);
    }

    //填充这个月的日期
    private void fillCurrentMonthDay(int cellCount, int rowIndex, int column) {
        if (PatchProxy.proxy(new Object[]{cellCount, rowIndex, column}, this, changeQuickRedirect, false, 19111).isSupported) {
            return;
        }
        CalendarDate calendarDate;
        // cellCount is the day of the month here, so the seed date is moved to that day.
        calendarDate = seedDate.modifyDay(cellCount);
        if (weeks[rowIndex] == null) {
            weeks[rowIndex] = new Week(rowIndex);
        }
        if (weeks[rowIndex].getDays()[column] == null) {
            weeks[rowIndex].getDays()[column] = new Day(MonthViewAttr.SelectState.UN_SELECT, MonthViewAttr.DateState.CURRENT_DATE, MonthViewAttr.MonthState.CURRENT_MONTH, calendarDate, rowIndex, column);
        }
        updateOptionalState(weeks[rowIndex].getDays()[column], calendarDate);
        renderDate(weeks[rowIndex].getDays()[column], calendarDate);
        updateSelectState(weeks[rowIndex].getDays()[column], calendarDate);
        updateDateState(weeks[rowIndex].getDays()[column], calendarDate);
        updateMonthState(weeks[rowIndex].getDays()[column], MonthViewAttr.MonthState.CURRENT_MONTH);
        // Only current-month cells can set selectedPosition, so a selectDate outside this month
        // leaves it unchanged.
        updateSelectedPosition(rowIndex, calendarDate);
    }

    //更新可选状态
    private void updateOptionalState(Day day, CalendarDate calendarDate) {
        if (PatchProxy.proxy(new Object[]{day, calendarDate}, this, changeQuickRedirect, false, 19112).isSupported) {
            return;
        }
        if (selectTimeType == MonthViewAttr.SelectTimeType.START_TIME) {
            if (calendarDate.getJulianDay() > selectedStart.getJulianDay()) {
                day.setOptionalState(MonthViewAttr.OptionalState.NOT_OPTIONAL);
            } else {
                day.setOptionalState(MonthViewAttr.OptionalState.OPTIONAL);
            }
        } else if (selectTimeType == MonthViewAttr.SelectTimeType.END_TIME) {
            if (calendarDate.getJulianDay() > rangeEnd.getJulianDay() || calendarDate.getJulianDay() < rangeStart.getJulianDay()) {
                day.setOptionalState(MonthViewAttr.OptionalState.NOT_OPTIONAL);
            } else {
                day.setOptionalState(MonthViewAttr.OptionalState.OPTIONAL);
            }
        }
    }

    //设置可选择的范围
    public void setSelectRange(@NonNull CalendarDate rangeStartDate, @NonNull CalendarDate startDate, @NonNull MonthViewAttr.SelectTimeType selectTimeType) {
        // The new bounds and mode are stored before refreshDates, so every cell's optional state
        // is recomputed against them; invalidate then triggers the redraw.
        if (PatchProxy.proxy(new Object[]{rangeStartDate, startDate, selectTimeType}, this, changeQuickRedirect, false, 19113).isSupported) {
            return;
        }
        this.rangeStart = rangeStartDate;
        this.selectedStart = startDate;
        this.selectTimeType = selectTimeType;
        refreshDates();
        invalidate();
    }


    private void updateSelectedPosition(int rowIndex, CalendarDate calendarDate) {
        if (PatchProxy.proxy(new Object[]{rowIndex, calendarDate}, this, changeQuickRedirect, false, 19114).isSupported) {
            return;
        }
        if (calendarDate.sameDay(selectDate)) {
            selectedPosition = rowIndex;
        }
    }

    public void refresh() {
        // Rebuilds the grid from the current seedDate and selection state, then schedules a
        // redraw.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19115).isSupported) {
            return;
        }
        refreshDates();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 19116);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point, not the up point, decides which cell is hit.
                scrollOffsetX = event.getX();
                scrollOffsetY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX() - scrollOffsetX;
                float upY = event.getY() - scrollOffsetY;
                // The tap counts only if the finger moved less than screenWidth along each axis.
                if (Math.abs(upX) < screenWidth && Math.abs(upY) < screenWidth) {
                    // Division truncated to int maps a coordinate to a cell: with cellViewWidth
                    // 100, x 250 gives column 2.
                    int column = (int) (scrollOffsetX / cellViewWidth);
                    int row = (int) (scrollOffsetY / cellViewHeight);
                    if (isSelectable(column, row)) {
                        // onSelectListener must be set before any tap reaches a selectable cell;
                        // it hears cleared, then the date choice, then cancelled, in that order.
                        onSelectListener.onSelectionCleared();
                        handleDayClick(column, row);
                        onSelectListener.onSelectionCancelled();
                    }
                }
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture, which
        // the ACTION_UP handling depends on.
        return true;
    }

    private boolean isSelectable(int column, int row) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{column, row}, this, changeQuickRedirect, false, 19117);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Cells beyond the month's rows or past the seventh column are rejected; any other cell is
        // selectable unless it is marked NOT_OPTIONAL.
        if (column < 7 && row < rowCount) {
            if (weeks[row] == null) {
                return false;
            } else {
                if (weeks[row].getDays()[column].getOptionalState() != MonthViewAttr.OptionalState.NOT_OPTIONAL) {
                    return true;
                }
            }
        }
        return false;
    }

    private void handleDayClick(int column, int row) {
        if (PatchProxy.proxy(new Object[]{column, row}, this, changeQuickRedirect, false, 19118).isSupported) {
            return;
        }
        if (column < 7 && row < rowCount) {
            if (weeks[row] != null) {
                Day day = weeks[row].getDays()[column];
                // selectDate is replaced before notifying, so the listener and getSelectDate both
                // see the new date.
                selectDate = day.getDate();
                onSelectListener.onDateSelected(selectDate);
                // Tapping a leading or trailing cell also reports -1 or 1, letting the listener
                // move to the adjacent month; current-month cells send no such call.
                if (day.getMonthState() == MonthViewAttr.MonthState.LAST_MONTH) {
                    onSelectListener.onDaySelected(-1);
                } else if (day.getMonthState() == MonthViewAttr.MonthState.NEXT_MONTH) {
                    onSelectListener.onDaySelected(1);
                }
            }
        }
    }

    public void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19119).isSupported) {
            return;
        }
        for (int i = 0; i < rowCount; i++) {
            if (weeks[i] != null) {
                for (int j = 0; j < 7; j++) {
                    // At most one SELECT cell per row is reset, since the loop leaves a row after
                    // its first match; the view is not invalidated here.
                    if (weeks[i].getDays()[j].getSelectState() == MonthViewAttr.SelectState.SELECT) {
                        weeks[i].getDays()[j].setSelectState(MonthViewAttr.SelectState.UN_SELECT);
                        break;
                    }
                }
            }
        }
    }

    public int getRowNum() {
        // rowCount is already a whole number from Math.ceil, so the cast loses nothing.
        return (int) rowCount;
    }

    public CalendarDate getSelectDate() {
        return selectDate;
    }
}
