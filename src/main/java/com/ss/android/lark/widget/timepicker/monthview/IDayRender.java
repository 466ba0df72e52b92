package com.ss.android.lark.widget.timepicker.monthview;

import android.graphics.Canvas;

import com.ss.android.lark.widget.timepicker.monthview.data.Day;

/**
 * Draws one day cell of the month view; the cell size sets the grid.
 */
public interface IDayRender {
    void drawDay(Canvas canvas, Day day);

    int getCellViewHeight();

    int getCellViewWidth();
}
