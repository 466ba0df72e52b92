/*
 * Draws a square text avatar bitmap: an oval in color -1 over the whole square, a padded rectangle
 * in a fill color on top, and the name centered in color -1. The three-argument form picks the
 * fill at random from the ten named colors in colorSet. Each method first lets a Robust hot patch
 * in changeQuickRedirect supply the result.
 */
package com.ss.lark.signinsdk.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Random;

public class FakeAvatarCreator {
    public static final int BLACK = -16777216;
    public static final int BLUE = -16776961;
    public static final int CYAN = -16711681;
    public static final int DKGRAY = -12303292;
    public static final int GRAY = -7829368;
    public static final int GREEN = -16711936;
    public static final int LTGRAY = -3355444;
    public static final int MAGENTA = -65281;
    public static final int RED = -65536;
    public static final int YELLOW = -256;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Integer[] colorSet = {BLACK, DKGRAY, GRAY, LTGRAY, RED, GREEN, BLUE, YELLOW, CYAN, MAGENTA};

    public FakeAvatarCreator() {
    }

    public static Bitmap createNameAvatarBitmap(int viewSize, int padding, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(viewSize), Integer.valueOf(padding), name}, null, changeQuickRedirect, true, 36152);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        return createNameAvatarBitmap(viewSize, padding, name, getRandomColor());
    }

    public static Bitmap createNameAvatarBitmap(int viewSize, int padding, String name, int fillColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(viewSize), Integer.valueOf(padding), name, Integer.valueOf(fillColor)}, null, changeQuickRedirect, true, 36153);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // viewSize sets both sides, and padding is taken off every edge of the filled rectangle,
        // so viewSize 100 with padding 10 fills from 10 to 90 on each axis.
        Bitmap bitmap = Bitmap.createBitmap(viewSize, viewSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        p.setColor(-1);
        canvas.drawOval(rectF, p);
        p.setColor(fillColor);
        canvas.drawRect(new RectF((float) padding, (float) padding, rectF.width() - ((float) padding), rectF.height() - ((float) padding)), p);
        p.setColor(-1);
        p.setStrokeWidth(3.0f);
        // Text size shrinks with name length so the string fits the width, e.g. 90 px and "AB"
        // give 45; an empty name divides by zero and yields an infinite float size rather than an
        // exception.
        p.setTextSize(((float) viewSize) / ((float) name.length()));
        p.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetricsInt = p.getFontMetricsInt();
        // The baseline centers the glyph box: with height 90, top -40 and bottom 10, (90 - 10 +
        // 40) / 2 = 60, so the text spans 20 to 70 around the midline 45.
        canvas.drawText(name, rectF.centerX(), (((rectF.bottom + rectF.top) - fontMetricsInt.bottom) - fontMetricsInt.top) / 2.0f, p);
        return bitmap;
    }

    private static int getRandomColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36154);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // nextInt(10) yields indexes 0 to 9, matching the ten entries of colorSet; adding colors
        // requires changing this bound.
        return colorSet[new Random().nextInt(10)].intValue();
    }
}
