/*
 * Builds square avatar bitmaps that show a name or label in white on a coloured square, for use
 * when no stored avatar file exists. The three createFakeAvatar entry points check a string
 * argument and FileUtil.getAvatarFilePath, then convert a size from dp to pixels. They all end in
 * the four-argument createNameAvatarBitmap, either directly or through the three-argument
 * overload, which adds a random colour from colorSet. Every method first hands its arguments to
 * PatchProxy.proxy with changeQuickRedirect, and when isSupported is set it returns that result
 * instead of running its own body.
 */
package com.ss.android.lark.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.util.UIUtils;

import java.util.Random;

public class FakeAvatarCreator {
    /**
     * Static, so one value is shared by every method's PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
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
    /**
     * getRandomColor picks an index with nextInt(10), which matches the ten entries here; adding
     * or removing a colour means changing that bound too.
     */
    private static Integer[] colorSet = new Integer[]{BLACK, DKGRAY, GRAY, LTGRAY, RED, GREEN, BLUE, YELLOW, CYAN, MAGENTA};

    public static Bitmap createFakeAvatarForGroupChat(Context context, String avatarFileName, String str2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, avatarFileName, str2}, null, changeQuickRedirect, true, 16274);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if (!TextUtils.isEmpty(str2)) {
            return null;
        } else {
            return createFakeAvatar(context, avatarFileName, UIUtils.getString(context, R.string.Lark_Legacy_GroupLabelTip));
        }
    }

    public static Bitmap createFakeAvatar(Context context, String avatarFileName, String name) {
        Bitmap bitmap = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, avatarFileName, name}, null, changeQuickRedirect, true, 16275);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // Returns null when an avatar file path already exists for avatarFileName.
        if (TextUtils.isEmpty(FileUtil.getAvatarFilePath(context, avatarFileName))) {
            // The size and padding arguments both get this same pixel value, 100 dp converted by
            // UIUtils.dpToPx.
            int viewSize = UIUtils.dpToPx(context, 100.0f);
            bitmap = createNameAvatarBitmap(viewSize, viewSize, name);
        }
        return bitmap;
    }

    public static Bitmap createFakeAvatarForChatter(Context context, String str, String name, boolean z, String str3, int sizeDp) {
        Bitmap bitmap = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, str, name, Byte.valueOf(z ? (byte) 1 : (byte) 0), str3, Integer.valueOf(sizeDp)}, null, changeQuickRedirect, true, 16276);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if (!TextUtils.isEmpty(str3)) {
            return null;
        } else {
            if (TextUtils.isEmpty(FileUtil.getAvatarFilePath(context, str + ".jpg"))) {
                if (z) {
                    int padding = UIUtils.dpToPx(context, 0.0f);
                    if (!TextUtils.isEmpty(name)) {
                        // Keeps only the last character, e.g. "Alice" becomes "e"; an empty or
                        // null name is passed on unchanged.
                        name = name.substring(name.length() - 1);
                    }
                    // Side length is sizeDp dp, converted to pixels.
                    bitmap = createNameAvatarBitmap(UIUtils.dpToPx(context, (float) sizeDp), padding, name);
                } else {
                    int viewSize = UIUtils.dpToPx(context, 100.0f);
                    bitmap = createNameAvatarBitmap(viewSize, viewSize, name);
                }
            }
            return bitmap;
        }
    }

    public static Bitmap createNameAvatarBitmap(int viewSize, int padding, String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(viewSize), Integer.valueOf(padding), name}, null, changeQuickRedirect, true, 16277);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // The colour is chosen afresh on each call, so the same name can come out in different
        // colours on different calls.
        return createNameAvatarBitmap(viewSize, padding, name, getRandomColor());
    }

    /**
     * The bitmap is always viewSize by viewSize pixels; padding is not a height but the inset of
     * the coloured square from every edge, e.g. viewSize=200, padding=10 fills 10..190.
     */
    public static Bitmap createNameAvatarBitmap(int viewSize, int padding, String name, int fillColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(viewSize), Integer.valueOf(padding), name, Integer.valueOf(fillColor)}, null, changeQuickRedirect, true, 16278);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap bitmap = Bitmap.createBitmap(viewSize, viewSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rectF = new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setColor(Color.WHITE);
        // A white oval spans the whole bitmap and the fill-coloured square is painted over it, so
        // with zero padding the square covers the oval entirely.
        canvas.drawOval(rectF, paint);
        paint.setColor(fillColor);
        canvas.drawRect(new RectF(rectF.left + ((float) padding), rectF.top + ((float) padding), rectF.right - ((float) padding), rectF.bottom - ((float) padding)), paint);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3.0f);
        // Text size scales with the bitmap: viewSize 200 gives 100-pixel text, centred
        // horizontally on centerX by the CENTER alignment.
        paint.setTextSize(((float) viewSize) * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // The baseline puts the glyph box in the vertical middle: with viewSize 200, metrics top
        // -93 and bottom 24, it is (200 - 24 + 93) / 2 = 134.5.
        canvas.drawText(name, rectF.centerX(), (((rectF.bottom + rectF.top) - ((float) fontMetricsInt.bottom)) - ((float) fontMetricsInt.top)) / 2.0f, paint);
        return bitmap;
    }

    private static int getRandomColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16279);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A new Random is created on every call rather than kept in a field.
        return colorSet[new Random().nextInt(10)].intValue();
    }
}
