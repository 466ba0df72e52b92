/*
 * Crop-then-scale for bitmaps; the disk cache key is built only from the class name, so every
 * output size adds the same bytes to the key.
 */
package com.ss.android.lark.image.transform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Cuts the middle of the bitmap to the aspect ratio of the size asked for, then scales it to that
 * size.
 */
public class CropTransformation extends BitmapTransformation {
    private static final String ID = "com.ss.android.lark.image.transform.CropTransformation";

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public Bitmap transform(Bitmap bitmap, int outWidth, int outHeight) {
        if (outWidth <= 0 || outHeight <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        // Compares aspect ratios by cross-multiplying in long to avoid int overflow; for 400x300
        // into 100x100, 40000 > 30000, so cropWidth = 300*100/100 = 300 and the crop starts at x =
        // 50.
        if ((long) width * outHeight > (long) height * outWidth) {
            cropWidth = (int) ((long) height * outWidth / outHeight);
        } else {
            cropHeight = (int) ((long) width * outHeight / outWidth);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        return Bitmap.createScaledBitmap(cropped, outWidth, outHeight, true);
    }
}
