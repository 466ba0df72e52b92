/*
 * Custom-drawn ring progress view. Setters change the paints or state and call invalidate().
 * onDraw then recomputes everything from the current size: an inner disc, the unfinished arc, the
 * finished arc and optionally a percentage. getProgressAngle() is the one place progress becomes
 * degrees, clamped to 0 through 360, and both the arcs and the text come from it.
 */
package com.ss.android.lark.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the progress, from the starting angle, over an optional inner
 * disc; the percentage can be written in the middle.
 */
public class DonutProgress extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    /**
     * Stays above zero because setMax ignores non-positive values, so the division in
     * getProgressAngle never divides by zero.
     */
    private int max = 100;
    private int progress;
    private int startingDegree;
    private boolean showText = true;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setColor(Color.WHITE);
        // The default strokes are 4 dp; unfinished is half-transparent white.
        finishedPaint.setStrokeWidth(4 * density);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setColor(Color.argb(0x80, 0xff, 0xff, 0xff));
        unfinishedPaint.setStrokeWidth(4 * density);
        innerPaint.setColor(Color.TRANSPARENT);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text follow the user's font-size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        // A zero or negative max is silently ignored.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getMax() {
        return max;
    }

    /**
     * Values above max draw a full ring.
     */
    public void setProgress(int progress) {
        // The value is stored unclamped; a negative value draws an empty ring.
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    public void setFinishedStrokeWidth(float width) {
        finishedPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinishedPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Angle the ring starts filling from, in degrees; 0 is three o'clock, -90 twelve o'clock.
     */
    public void setStartingDegree(int startingDegree) {
        this.startingDegree = startingDegree;
        invalidate();
    }

    public void setInnerBackgroundColor(int color) {
        innerPaint.setColor(color);
        invalidate();
    }

    /**
     * The part of the ring filled, in degrees.
     */
    public float getProgressAngle() {
        // For example, progress 30 with max 120 gives 0.25, or 90 degrees; progress 150 with max
        // 100 clamps to 1, or 360.
        return Math.min(1f, Math.max(0f, (float) progress / max)) * 360f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is inset by half the wider stroke so neither stroke is clipped at the view's
        // edges.
        float stroke = Math.max(finishedPaint.getStrokeWidth(), unfinishedPaint.getStrokeWidth());
        ring.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // The disc ends at the stroke's inner edge. In a 100 px view with an 8 px stroke, the ring
        // spans 4 to 96, the arc radius is 46 and the disc radius is 42.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(ring.width(), ring.height()) / 2 - stroke / 2, innerPaint);
        float angle = getProgressAngle();
        // The unfinished arc starts where the finished one ends and covers the rest, so the two
        // never overlap.
        canvas.drawArc(ring, startingDegree + angle, 360 - angle, false, unfinishedPaint);
        canvas.drawArc(ring, startingDegree, angle, false, finishedPaint);
        if (showText) {
            // Dividing degrees by 3.6 gives a percent; 90 degrees shows "25%". Since the angle is
            // clamped, overflowing progress shows 100%.
            String text = Math.round(angle / 3.6f) + "%";
            // ascent is negative and descent positive, so shifting the baseline by minus their
            // mean centres the text vertically.
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
