/*
 * Draws a run of text in one color with a dotted line under it and, when circled is set, a small
 * circle past its end near the top; it also raises the line height so the dots fit. getSize
 * reserves extra width for the circle or, when there is no circle, an optional gap. draw paints
 * the text, then the dots, then the circle, all on the same paint. chooseHeight acts only on a
 * line that holds the whole span: behind a feature flag it may first fill in all-zero font
 * metrics, then it extends descent and bottom when the room below the baseline is not above
 * minHeight.
 */
package com.ss.android.lark.widget.linked_emojicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.lark.widget.EmojiModuleDependency;

public class DotDashAtSpan extends ReplacementSpan implements LineHeightSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to true, and affects the width only when circled is false.
     */
    private boolean padded = true;
    private boolean circled;
    private int color;
    private int circleColor;
    private Paint.Style style;
    /**
     * Both values are fixed in the constructor. Dots are drawn 1 dp wide, and minHeight is both
     * the dots' distance below the baseline and the least bottom-minus-leading that chooseHeight
     * keeps.
     */
    private int dotStrokeWidth;
    private int minHeight;

    public DotDashAtSpan(boolean circled, @ColorInt int color, @ColorInt int circleColor, Paint.Style style) {
        this.circled = circled;
        this.dotStrokeWidth = UIHelper.dp2px(1.0F);
        this.minHeight = UIHelper.dp2px(6.0F);
        this.color = color;
        this.circleColor = circleColor;
        this.style = style;
    }

    public DotDashAtSpan(@ColorInt int color) {
        // Single-color form: no circle, a circle color equal to the text color, and stroke style.
        this(false, color, color, Paint.Style.STROKE);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 17389);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int size = (int) paint.measureText(text, start, end);

        if (circled) {
            // The circled case adds dp2px(2) plus twice dp2px(2): if dp2px(2) returns 4, text 30
            // px wide becomes 42. The padded gap is not added in this case.
            size = size + UIHelper.dp2px(2.0F) + UIHelper.dp2px(2.0F) * 2;
        } else if (padded) {
            size = size + UIHelper.dp2px(4.0F);
        }
        return size;
    }

    public int getColor() {
        return color;
    }

    public void setPadded(boolean padded) {
        this.padded = padded;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 17390).isSupported) {
            return;
        }
        float textWidth = paint.measureText(text, start, end);

        drawText(canvas, text, start, end, x, y, paint);
        drawDots(canvas, x, y, textWidth, paint);
        // The circle is placed relative to top, the line's top, rather than to the baseline y.
        drawCircle(circled, canvas, x, top, paint, textWidth);
    }

    private void drawText(Canvas canvas, CharSequence text, int start, int end, float x, int y, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(y), paint}, this, changeQuickRedirect, false, 17391).isSupported) {
            return;
        }
        paint.setColor(color);
        canvas.drawText(text, start, end, x, y, paint);
    }

    private void drawDots(Canvas canvas, float x, int y, float textWidth, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, new Float(x), new Integer(y), new Float(textWidth), paint}, this, changeQuickRedirect, false, 17392).isSupported) {
            return;
        }
        paint.setAntiAlias(true);
        paint.setColor(color);
        // Style and stroke width stay set on the shared paint after this, so drawCircle sets both
        // again for its own use.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dotStrokeWidth);
        float dotOffset = UIHelper.dp2px(3.5f);
        float dotStartX = x + 2;
        // Points start 2 px in and step by dp2px(3.5) while they are left of the text's right
        // edge. With 20 px of text and a step of 7, dots land at x+2, x+9 and x+16.
        while (true) {
            if (dotStartX >= x + textWidth) {
                break;
            }
            canvas.drawPoint(dotStartX, y + minHeight, paint);
            dotStartX += dotOffset;
        }
    }

    private void drawCircle(boolean circled, Canvas canvas, float x, int y, Paint paint, float textWidth) {
        if (PatchProxy.proxy(new Object[]{new Byte(circled ? (byte) 1 : (byte) 0), canvas, new Float(x), new Integer(y), paint, new Float(textWidth)}, this, changeQuickRedirect, false, 17393).isSupported) {
            return;
        }
        if (!circled) {
            return;
        }
        // Any style other than STROKE, FILL included, is drawn as FILL_AND_STROKE.
        if (style == Paint.Style.STROKE) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
        paint.setStrokeWidth(UIHelper.dp2px(1.0F));
        paint.setColor(circleColor);
        // The circle has radius dp2px(2) and is centered dp2px(2) past the text's end and dp2px(3)
        // below top, so it falls inside the extra width getSize reserved.
        canvas.drawCircle(x + textWidth + UIHelper.dp2px(2.0F), y + UIHelper.dp2px(3.0F), UIHelper.dp2px(2.0F), paint);
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(end), new Integer(spanstartv), new Integer(v), fm}, this, changeQuickRedirect, false, 17394).isSupported) {
            return;
        }
        Spanned sp = (Spanned) text;
        int thisStart = sp.getSpanStart(this);
        int thisEnd = sp.getSpanEnd(this);
        // True only when the span lies wholly within this line's start..end; a span that only
        // partly overlaps the line leaves fm untouched.
        boolean spanIntersectsLine = (start <= thisStart && thisEnd <= end);
        if (!spanIntersectsLine) {
            return;
        }
        adjustMetrics(fm);
        if ((fm.bottom - fm.leading) > minHeight) {
            return;
        }
        // Example: minHeight 12, bottom 8, leading 0 and a dp2px(1) of 2 give more = 6. Descent
        // and bottom then grow by 6, while top and ascent move up by 2.
        int more = minHeight - (fm.bottom - fm.leading) + UIHelper.dp2px(1.0F);
        fm.descent += more;
        fm.bottom += more;
        fm.top -= UIHelper.dp2px(1.0F);
        fm.ascent -= UIHelper.dp2px(1.0F);
    }

    private void adjustMetrics(Paint.FontMetricsInt fm) {
        if (PatchProxy.proxy(new Object[]{fm}, this, changeQuickRedirect, false, 17395).isSupported) {
            return;
        }
        if (!EmojiModuleDependency.getDependency().isFeatureEnabled("lark.enable.init.metrics")) {
            return;
        }
        // Only metrics whose fields are all zero are filled in; any nonzero field means they were
        // already set.
        if (fm.top != 0 || fm.ascent != 0 || fm.leading != 0 || fm.descent != 0 || fm.bottom != 0) {
            return;
        }
        float descent = -dpToPx(UIHelper.getContext(), 16f);
        // Scales -16 dp in pixels by fixed ratios over 2048, truncating toward zero. At density 2,
        // descent is -32 and the results are top -39, bottom 15, ascent -29 and descent 7.
        fm.top = (int) ((2500f * descent) / 2048f);
        fm.bottom = (int) ((-1000f * descent) / 2048f);
        fm.ascent = (int) ((1900f * descent) / 2048f);
        fm.descent = (int) ((-500f * descent) / 2048f);
        fm.leading = 0;
    }

    private static float dpToPx(Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 17396);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
