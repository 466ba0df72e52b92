/*
 * Draws a fixed string in place of the characters the span covers. getSize reports the string's
 * measured width to the text layout, and draw paints the same string at the baseline it is given.
 * Both methods read the one stored text, so the width that is measured and the text that is
 * painted always match. The draw color is picked from two resource colors by the selected flag.
 */
package com.ss.android.lark.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.linked.emoji.R;

public class AtTagSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 选中AtSpan时
     */
    private boolean selected;
    private Context context;
    private String text;

    public AtTagSpan(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, @IntRange(from = 0L) int start, @IntRange(from = 0L) int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
        // When a Robust patch redirect reports the call as supported, its result is returned and
        // the body below is skipped; every method here starts with this check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paint, charSequence, new Integer(start), new Integer(end), fontMetricsInt}, this, changeQuickRedirect, false, 18854);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Only the advance width of the stored text under the given paint counts, so the covered
        // characters add no width. fontMetricsInt is left untouched, so the line height comes from
        // the surrounding text.
        return (int) paint.measureText(this.text);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, @IntRange(from = 0L) int start, @IntRange(from = 0L) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, charSequence, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 18855).isSupported) {
            return;
        }
        if (this.selected) {
            // The color is resolved through the span's own context on every draw and written into
            // the paint that the layout passes in.
            paint.setColor(this.context.getResources().getColor(R.color.lkui_N900));
        } else {
            paint.setColor(this.context.getResources().getColor(R.color.lkui_B500));
        }
        // y is the baseline, so the text sits level with its neighbours; top and bottom are not
        // used.
        canvas.drawText(this.text, x, (float) y, paint);
    }
}
