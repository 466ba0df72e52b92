/*
 * Replaces a run of text with the same characters drawn in fake bold at a fixed text size and
 * color, optionally preceded by a gap of PADDING. getSize and draw both set bold and size on the
 * paint, so the measured width matches what is drawn. The padding is added to the width in getSize
 * and used as the left offset in draw.
 */
package com.ss.android.lark.widget.linked_emojicon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.UIHelper;

/**
 * 加粗且padding间隔的span
 */
public class BoldSpaceTagSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Computed once when the class loads. The same gap is added in getSize and applied as the x
     * offset in draw.
     */
    private static final int PADDING = UIHelper.dp2px(4.0F);
    private float textSize;
    private boolean addPadding;
    @ColorInt
    private int color;

    public BoldSpaceTagSpan(float textSize, boolean addPadding, @ColorInt int color) {
        this.textSize = textSize;
        this.addPadding = addPadding;
        this.color = color;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * 获取字体颜色
     */
    @ColorInt
    public int getColor() {
        return color;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 17385);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        //加粗，且修改字体大小
        paint.setFakeBoldText(true);
        paint.setTextSize(textSize);
        // These paint changes stay on the paint that was passed in. Example: text that measures 40
        // px, with addPadding set and PADDING of 8 px, gives a width of 48.
        int size = (int) paint.measureText(text, start, end);
        if (addPadding) {
            size += PADDING;
        }
        return size;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 17386).isSupported) {
            return;
        }
        //加粗，且修改字体大小
        paint.setFakeBoldText(true);
        paint.setTextSize(textSize);
        //设置字体颜色
        paint.setColor(color);
        // Drawing starts PADDING to the right of x, so the gap sits before the text, inside the
        // width that getSize reserved.
        canvas.drawText(text, start, end, addPadding ? x + PADDING : x, y, paint);
    }
}
