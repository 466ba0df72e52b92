/*
 * Abstract LinearLayout that inflates a layout into itself and then acts as a stamp for drawing
 * day cells. drawDay records the Day in currentDay, re-measures the view at its natural size,
 * translates the canvas to that day's row and centred column, and draws itself there. This lets
 * one instance paint a whole grid of days onto a single canvas. Canvas state is saved and restored
 * around each draw, so translations do not build up from one day to the next.
 */
package com.ss.android.lark.widget.timepicker.monthview.views;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.widget.timepicker.monthview.IDayRender;
import com.ss.android.lark.widget.timepicker.monthview.data.Day;

/**
 * a base CalendarDay view, renderDay with this CustomDayView
 */
public abstract class BaseDayView extends LinearLayout implements IDayRender {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context context;
    protected Day currentDay;
    protected int layoutRes;

    public BaseDayView(Context context, int layoutRes) {
        super(context);
        // Runs before context and layoutRes are assigned, so setupLayoutResource uses getContext()
        // rather than those fields.
        setupLayoutResource(layoutRes);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    private void setupLayoutResource(int layoutResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResId)}, this, changeQuickRedirect, false, 19238).isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated views as children of this layout.
        View root = LayoutInflater.from(getContext()).inflate(layoutResId, this);
        // An UNSPECIFIED spec lets the layout take its natural size. inflate with a root returns
        // the root, so this measures this view itself.
        root.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void measureAndLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19239).isSupported) {
            return;
        }
        // drawDay calls this after setting currentDay, so the measured size used for positioning
        // matches the view's state for that day.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override // com.ss.android.lark.widget.timepicker.monthview.IDayRender
    public void drawDay(Canvas canvas, Day day) {
        if (PatchProxy.proxy(new Object[]{canvas, day}, this, changeQuickRedirect, false, 19240).isSupported) {
            return;
        }
        this.currentDay = day;
        measureAndLayout();
        int save = canvas.save();
        // Rows stack by this view's own measured height, so all day cells are taken to be the same
        // height: row 2 with a 40px height starts at y = 80.
        canvas.translate(calculateDayOffsetX(canvas, day), day.getRow() * getMeasuredHeight());
        draw(canvas);
        // Restoring to the saved count drops the translation before the next day is drawn.
        canvas.restoreToCount(save);
    }

    // horizontal offset that centers this view inside its weekday column
    private int calculateDayOffsetX(Canvas canvas, Day day) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{canvas, day}, this, changeQuickRedirect, false, 19241);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Integer division splits the canvas into seven equal columns; a 700px canvas and a 60px
        // view give 100px columns, and column 3 starts at 300 + (100 - 60) / 2 = 320. A view wider
        // than its column gets a negative margin and extends left.
        int width = canvas.getWidth() / 7;
        return day.getColumn() * width + ((width - getMeasuredWidth()) / 2);
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19242).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }
}
