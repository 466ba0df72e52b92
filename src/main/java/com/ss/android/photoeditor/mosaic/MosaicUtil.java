/*
 * Static helpers for the mosaic brush: a block pixelation of a whole bitmap, cover-style scaling,
 * truncated point distance, and a stroke angle with random jitter. The brush strategy uses
 * scaleBitmap to size its mask and uses distance and getAngle to space and rotate stamps along a
 * drag.
 */
package com.ss.android.photoeditor.mosaic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MosaicUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 像素化,将图片块(45 * 45)的所有色块以左上角色块的颜色来绘制
     */
    public static Bitmap pixelate(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 22292);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap toBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(toBitmap);
        // Each block is 45 pixels square. Example: width 100 gives ceil(100 / 45) = 3 columns
        // starting at 0, 45 and 90, with the last end clamped from 135 to 99.
        float cellLength = 45;
        int canvasWidthSize = (int) Math.ceil(width / cellLength);
        int canvasHeightSize = (int) Math.ceil(height / cellLength);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        for (int i = 0; i < canvasWidthSize; i++) {
            int startX = (int) (i * cellLength);
            for (int j = 0; j < canvasHeightSize; j++) {
                int startY = (int) (j * cellLength);
                int endX = startX + (int) cellLength;
                endX = endX >= width ? width - 1 : endX;
                int endY = startY + (int) cellLength;
                endY = endY >= height ? height - 1 : endY;

                // Clamps the sample position into the bitmap before getPixel; the block is filled
                // with the colour of its top-left pixel.
                startX = clamp(startX, bitmap.getWidth());
                startY = clamp(startY, bitmap.getHeight());
                int pixel = bitmap.getPixel(startX, startY);
                Rect rect = new Rect(startX, startY, endX, endY);
                paint.setColor(pixel);
                canvas.drawRect(rect, paint);
            }
        }
        canvas.save();
        return toBitmap;
    }

    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight, boolean needRecycle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{origin, new Integer(newWidth), new Integer(newHeight),
                new Byte(needRecycle ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 22293);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scaleWidth = newWidth / (float) width;
        float scaleHeight = newHeight / (float) height;
        // Uses the larger ratio so the result covers both target sizes and keeps the aspect ratio.
        // Example: 64x32 scaled to 128x128 uses scale 4 and gives 256x128.
        float scale = Math.max(scaleWidth, scaleHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
                true);
        // Recycles the input only when a new bitmap was made, since createBitmap can return the
        // same instance.
        if (needRecycle && newBM != origin) {
            origin.recycle();
        }
        return newBM;
    }

    public static int distance(float x1, float y1, float x2, float y2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x1), new Float(y1), new Float(x2),
                new Float(y2)}, null, changeQuickRedirect, true, 22294);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Truncates toward zero: (0,0) to (3,4) gives 5, and a distance of 1.9 gives 1.
        return ((int) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1)));
    }

    /**
     * 两点之间的角度计算
     *
     * @param st 起始点
     * @param en 结束点
     */
    public static float getAngle(MosaicBrushPoint st, MosaicBrushPoint en) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{st, en}, null, changeQuickRedirect, true, 22295);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float dx = en.x - st.x;
        // Replaces a zero horizontal difference with 1 to avoid dividing by zero; a vertical move
        // then yields an angle near 90.
        dx = dx == 0 ? 1 : dx;

        float tan = (float) Math.abs((en.y - st.y) / (dx));
        double arct = Math.atan(tan);
        float angle = (float) (arct * 180 / Math.PI);
        //第一象限
        if (en.y <= st.y && en.x >= st.x) {
            angle = -angle;
            //第二象限
        } else if (en.y <= st.y && en.x <= st.x) {
            angle = -(180f - angle);
            //第三象限
        } else if (en.y >= st.y && en.x <= st.x) {
            angle = 180f - angle;
            //第四象限
        }
        // Adds or subtracts a random 10 to 20 degrees, with equal chance of each sign.
        angle = Math.random() > 0.5 ? (float) (angle + (Math.random() * 10 + 10)) : (float) (angle - (Math.random() * 10 + 10));
        return angle;
    }

    private static int clamp(int coordinate, int limit) {
        // Values at or below 0 become 0, values from limit up become limit - 1 (or 0 if limit is
        // not positive), and others are unchanged; clamp(120, 100) = 99.
        int result = coordinate > 0 ? ((coordinate < limit) ? coordinate : (limit - 1 >= 0 ? limit - 1 : 0)) : 0;
        return result;
    }
}
