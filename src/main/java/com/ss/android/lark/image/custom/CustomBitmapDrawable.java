/*
 * A BitmapDrawable whose draw logs an error and draws nothing when its bitmap is null or already
 * recycled, instead of handing a recycled bitmap to the Canvas.
 */
package com.ss.android.lark.image.custom;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CustomBitmapDrawable extends BitmapDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 12964).isSupported) {
            return;
        }
        Bitmap bitmap = getBitmap();
        // Canvas throws when asked to draw a recycled bitmap; skipping means nothing is drawn for
        // this frame.
        if (bitmap == null || bitmap.isRecycled()) {
            Log.e("CustomBitmapDrawable", "draw after bitmap recycled");
        } else {
            super.draw(canvas);
        }
    }
}
