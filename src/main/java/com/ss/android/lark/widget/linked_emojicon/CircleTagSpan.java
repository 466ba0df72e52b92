/*
 * Draws a run of text on a colored tag with a half-circle cap on its left or right edge. getSize
 * measures the text, adds half the font's line height for the cap and stores the result in width.
 * The left-rounded path in draw reuses that stored width, so getSize must have run for this text
 * before draw. Colors of 0 fall back to resource colors, and a text size of 0 keeps the paint's
 * current size.
 */
package com.ss.android.lark.widget.linked_emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.linked.emoji.R;
import com.ss.android.util.UIUtils;

/**
 * 一侧带半圆的标签span
 */
public class CircleTagSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int backgroundColor;
    private int textColor;
    private int textSize;
    private boolean roundLeft;
    /**
     * Holds the last result of getSize. If one instance is reused for different text, it keeps the
     * width of the most recent measurement.
     */
    private int width;

    public CircleTagSpan(Context context, @ColorInt int backgroundColor, @ColorInt int textColor, int textSize, boolean roundLeft) {
        this.roundLeft = roundLeft;
        // A color of 0 is not used as given; it is replaced by the lkui_B500 background color or
        // the lkui_N00 text color.
        this.backgroundColor = (backgroundColor == 0) ? UIUtils.getColor(context, R.color.lkui_B500) : backgroundColor;
        this.textColor = (textColor == 0) ? UIUtils.getColor(context, R.color.lkui_N00) : textColor;
        this.textSize = textSize;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 17387);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (textSize != 0) {
            paint.setTextSize(textSize);
        }
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int d = (metrics.bottom - metrics.top) / 2;
        // Example: metrics top of -30 and bottom of 8 give d = 19, and text 50 px wide then gives
        // a width of 69.
        width = (int) (paint.measureText(text, start, end) + d);
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 17388).isSupported) {
            return;
        }
        if (textSize != 0) {
            paint.setTextSize(textSize);
        }
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int h = metrics.bottom - metrics.top;

        if (roundLeft) {
            paint.setColor(backgroundColor);
            // The rectangle is right-aligned within width, which leaves d pixels on the left for
            // the cap; with the numbers above it spans x+19 to x+69.
            int rightX = (int) (width + x);
            float w = paint.measureText(text, start, end);

            final RectF rectF = new RectF();
            rectF.left = rightX - w;
            rectF.top = top;
            rectF.right = rightX;
            rectF.bottom = bottom;

            canvas.drawRect(rectF, paint);

            paint.setColor(textColor);
            canvas.drawText(text, start, end, rectF.left, y, paint);

            paint.setColor(backgroundColor);
            // The oval has diameter h and is centered on the rectangle's left edge. The arc that
            // starts at 90 and sweeps 180 degrees is its left half, reaching back to about x.
            RectF oval = new RectF(rectF.left - h / 2, top, rectF.left + h / 2, bottom);
            canvas.drawArc(oval, 90, 180, false, paint);
        } else {
            paint.setColor(backgroundColor);
            float w = paint.measureText(text, start, end);

            final RectF rectF = new RectF();
            rectF.left = x;
            rectF.top = top;
            rectF.right = x + w;
            rectF.bottom = bottom;

            canvas.drawRect(rectF, paint);

            paint.setColor(textColor);
            canvas.drawText(text, start, end, x, y, paint);

            paint.setColor(backgroundColor);
            // Centered on the rectangle's right edge; starting at 270 and sweeping 180 degrees
            // gives the right half, which ends inside the d pixels that getSize reserved.
            RectF oval = new RectF(x + w - h / 2, top, x + w + h / 2, bottom);
            canvas.drawArc(oval, 270, 180, false, paint);
        }
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }
}
