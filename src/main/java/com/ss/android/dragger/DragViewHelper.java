/*
 * Snapshots a view into a new ARGB_8888 bitmap grown by expand pixels in width and height, drawing
 * the view centered inside it.
 */
package com.ss.android.dragger;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.view.View;

public class DragViewHelper {

    public static Bitmap createDragBitmap(View v, int expand) {
        Canvas canvas = new Canvas();
        // For example, a 100x50 view with expand 10 gives a 110x60 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth() + expand, v.getHeight() + expand, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawViewToCanvas(v, canvas, expand);
        canvas.setBitmap(null);
        return bitmap;
    }

    private static void drawViewToCanvas(View v, Canvas canvas, int expand) {
        Rect bounds = new Rect();
        v.getDrawingRect(bounds);
        canvas.save();
        // Cancelling the scroll and shifting by expand / 2 centers the content; an odd expand
        // leaves the spare pixel at the right and bottom.
        canvas.translate(-v.getScrollX() + expand / 2, -v.getScrollY() + expand / 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipRect(bounds);
        } else {
            canvas.clipRect(bounds, Region.Op.REPLACE);
        }
        v.draw(canvas);
        canvas.restore();
    }

}
